package com.ralvalor.lm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.ralvalor.util.RevLangConstants;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LM {
	public static final int LC_VALID = 1;
	public static final int LC_INVALID = 2;
	public static final int LC_NT_UNAVAILABLE = 3;
	public static final int LC_NT_ERROR = 4; 
	public static final int LC_UNKNOWN = 5;
	
	String status,message,tag,languageList,packageName;
	String startDate;
	private String expiryDate;
	Date checkDate;
	static int validDays;
	static Context context;
	static int licenseStatus = LC_VALID;
	private static boolean validFlag = true;
	private static boolean ralvalorEnabled = true; 
	String appKey = "XYZ";
	private String encodedKeyOne ="YOUR_APP_KEY_1";
	private String packageOne ="com.lorvinor.kpdriver";
	private String encodedKeyTwo ="YOUR_APP_KEY_2";
	private String packageTwo ="com.lorvinor.oladriver";
	private boolean forceInvalid = false;
	private static boolean[] languageAvailability = new boolean[22];

	String deviceId;
	public LM(Context ctx){
	    context=ctx;
	}
	public void unRegisterSDK(){
	}
	public int RegisterSDK(String key){
		appKey=key;
		
		if(appKey.equalsIgnoreCase("ralvalor")){
		    languageList="English, Hindi, Gujarati, Punjabi, Kannada, Malayalam, Tamil, Telugu, bengali";
		    licenseStatus=LC_VALID;
		    validFlag =true;
		}
		else{
			packageName=context.getPackageName();
			try{
			TelephonyManager telephonyManager = (TelephonyManager)context .getSystemService(Context.TELEPHONY_SERVICE);
			 deviceId  = telephonyManager.getDeviceId();
			}catch(Exception exce){
			    Toast.makeText(context.getApplicationContext(),"Required READ_PHONE_STATE permission",Toast.LENGTH_LONG).show();
			    deviceId = "UNKNOWN";
			}
			try {
				licenseStatus=readConfig();	
			} catch (FileNotFoundException e) {			
				startValidation();
			}catch (Exception e) {
					licenseStatus=LC_UNKNOWN;
				
		    }	
			if(licenseStatus==LC_VALID){
				validFlag =true;
			}
			else if((licenseStatus==LC_INVALID)||forceInvalid){ 
			    validFlag=false;
			 }
			else if(((appKey.equals(encodedKeyOne))&&(packageName.equals(packageOne)))||(appKey.equals(encodedKeyTwo))&&(packageName.equals(packageTwo))){
			    languageList="English, Hindi, Gujarati, Punjabi, Kannada, Malayalam, Tamil, Telugu, Bengali";
	            licenseStatus=LC_VALID;
	            validFlag =true;
			}
		    languageList="English, Hindi, Gujarati, Punjabi, Kannada, Malayalam, Tamil, Telugu, bengali";
	        licenseStatus=LC_VALID;
	        validFlag =true;
			forceInvalid = false;
		}
		parseLanguages(languageList);
		return licenseStatus;
		
	}
	private static void parseLanguages(String availableLanguages){
	    if(availableLanguages==null)return;
	    if(availableLanguages.length()==0)return;
	    for(int i=0;i<languageAvailability.length;i++){
	        languageAvailability[i]=false;
	    }
	    
	    String languages[] = availableLanguages.split(",");
	    for(int i=0;i<languages.length;i++){
	       String lang = languages[i];
	       if((lang!=null)&&(lang.length()!=0)){
	           int k=0;
	           for(;k<lang.length();k++){
	               char c = lang.charAt(k);
	               if(((c>='A')&&(c<='Z'))||((c>='a')&&(c<='z')))break;
	           }
	           if((k>0)&&(k<lang.length()))lang = lang.substring(k);
	           for(k=0;k<lang.length();k++){
                   char c = lang.charAt(k);
                   if(((c<'A')||((c>'Z')&&(c<'a')))||(c>'z'))break;
               }
               if((k>0)&&(k<lang.length()))lang = lang.substring(0, k);
	       }
	       if(lang.equalsIgnoreCase("english"))languageAvailability[RevLangConstants.Lang_English]=true;
	       else if(lang.equalsIgnoreCase("hindi"))languageAvailability[RevLangConstants.Lang_Hindi]=true;
	       else if(lang.equalsIgnoreCase("gujarati"))languageAvailability[RevLangConstants.Lang_Gujarati]=true;
	       else if(lang.equalsIgnoreCase("punjabi"))languageAvailability[RevLangConstants.Lang_Punjabi]=true;
	       else if(lang.equalsIgnoreCase("malayalam"))languageAvailability[RevLangConstants.Lang_Malayalam]=true;
	       else if(lang.equalsIgnoreCase("tamil"))languageAvailability[RevLangConstants.Lang_Tamil]=true;
	       else if(lang.equalsIgnoreCase("kannada"))languageAvailability[RevLangConstants.Lang_Kannada]=true;
	       else if(lang.equalsIgnoreCase("telugu"))languageAvailability[RevLangConstants.Lang_Telugu]=true;
	       else if(lang.equalsIgnoreCase("marathi"))languageAvailability[RevLangConstants.Lang_Marathi]=true;
	       else if(lang.equalsIgnoreCase("bengali"))languageAvailability[RevLangConstants.Lang_Bengali]=true;
	       else if(lang.equalsIgnoreCase("assamese"))languageAvailability[RevLangConstants.Lang_Assamese]=true;
	    }	   
	}
	static boolean isNetworkAvailable() {
		boolean networkAvailable = false;
		try {
			ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnectedOrConnecting())
				networkAvailable = true;
		}catch (Exception exc) {
			System.out.println("The operation could not be processed due to " + exc);
			
		}
		return networkAvailable;
	}

    private int readConfig() throws IOException ,ParseException {
    	FileInputStream fin=context.openFileInput("LC_config.txt");	
		InputStreamReader inputStreamReader= new InputStreamReader(fin);
		BufferedReader bufferedReader=new BufferedReader(inputStreamReader);
    	startDate=bufferedReader.readLine();
	    	status=bufferedReader.readLine();
	    	message=bufferedReader.readLine();		
	    	try{
	    	validDays=Integer.parseInt(bufferedReader.readLine());
	    	}
	    	catch(Exception ex){
	    	    validDays = 0;
	    	}
	    	// this line of the config file is not used
	    	bufferedReader.readLine();
	    	tag=bufferedReader.readLine();
	    	expiryDate=bufferedReader.readLine();
	    	languageList=bufferedReader.readLine();
	    	if(status.equalsIgnoreCase("LC_INVALID")){
	    		new StringBuilder(String.valueOf(startDate));
	    		startValidation();
	    		return LC_INVALID;   	
	    	}
						
			else if((status.equalsIgnoreCase("LC_VALID")) ){
				if(validDays == -49 ){
				
					SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMdd");
					checkDate = simpleDateFormat.parse(expiryDate);
					Date date =new Date();	
					if(checkDate.compareTo(date)>0){ 	
						return LC_VALID;	
					}
					else {
                         int diff = (int) ((new Date().getTime() - checkDate.getTime()) / (1000 * 60 * 60 * 24));
                         checkDate = new Date();
                         if(diff < 30){
                             return LC_VALID;                             
                         }
                         else{
                             forceInvalid = true;
                             startValidation();  
                             return LC_UNKNOWN; 
                             
                         }
                    }
				}
				else{
					Date todaysDate =new Date();
					Date currDateTime =new Date();
					
					SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMdd");
					Date createDate = simpleDateFormat.parse(startDate);
					checkDate = simpleDateFormat.parse(expiryDate);
									
					if(checkDate.compareTo(todaysDate)>0) {
						forceInvalid = true;		
						ClockCheckTask clockCheckTask = new ClockCheckTask();
						if (!(clockCheckTask instanceof AsyncTask)) {
							clockCheckTask.execute();
						} else {
							AsyncTaskInstrumentation.execute(clockCheckTask);
						}
						return LC_UNKNOWN;
					}
                    
					long diff=(currDateTime.getTime()- createDate.getTime())/(1000 * 60 * 60 *24);
					checkDate = todaysDate;
					long diffdays = validDays-diff;    	
				    if((diffdays)>0){
						status="LC_VALID";				
						message="You have "+diffdays+" days left";								
						new StringBuilder(String.valueOf(startDate));
						return LC_VALID;    					
					}
				}    	
				startValidation();
			}
	  		
    	return LC_UNKNOWN;
	}
    private void startValidation(){
    	try{
    		ValidationTask vt = new ValidationTask();
    		if(!(vt instanceof AsyncTask)){	
    			vt.execute(appKey);
    		}else{					
    			AsyncTaskInstrumentation.execute(vt,appKey);		
    		}
    	}catch(Exception ex){
    		
    	}
	}
    // Recomputes the license state from the start date and the given "yyyyMMdd" date
    private void validateAgainstDate(String currentDate){
    	Date createDate = new Date();
    	SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMdd");
    	try {
    		createDate = simpleDateFormat.parse(startDate);
    		checkDate = simpleDateFormat.parse(currentDate);
    	} catch (ParseException e) {
    		LogInstrumentation.d("ParseException", e.toString());
    	}
    	long diff=(checkDate.getTime()- createDate.getTime())/(1000 * 60 * 60 *24);
    	if((validDays-diff)>=0){
    		status="LC_Valid";
    		licenseStatus=LC_VALID;
    		message="You have "+(validDays-diff)+" days left";
    		new StringBuilder(String.valueOf(startDate));
    	}
    	else{
    		status="LC_Invalid";
    		licenseStatus=LC_INVALID;
    		message="Your validation has expired";
    		new StringBuilder(String.valueOf(startDate));
    	}
    }
    private static void noOp(){
    }
    private static String getCurrentDateString(){
    	Date date = new Date();
    	return new SimpleDateFormat("yyyyMMdd").format(date);
    }
    public static boolean isRalvalorEnabled(){
    	return ralvalorEnabled;
    }
    public static void setRalvalorEnable(boolean rv){
    	ralvalorEnabled = rv;
    }
   
	public final static boolean isAvail(int lang){
	    if((lang < 0)||(lang >= languageAvailability.length))return false;
	    return languageAvailability[lang];
	}
	public int[] getLangList(){
	    int langList[] = new int[15];
	    int k=0;
	    for(int i=0;i<languageAvailability.length;i++){
	        if(languageAvailability[i]==true){
	            langList[k++] = i;
	        }
	    }
	    int langs[] = new int[k];
	    for(int i=0;i<k;i++)langs[i] = langList[i];
	    return langs;
	}
	public final static boolean isValid(){
        return validFlag;
    }
	public static Context getLMContext(){

		return context; 
	}
	public int[] getLangData(){
	      	
    	int[] langStats = null;
    	try {
    		FileInputStream openFileInput = getLMContext().openFileInput("languageStats.txt");  
			BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(openFileInput));
			while (true) {
				String read = bufferedReader.readLine();
				if(read==null)break;
				String stats[] = read.split(",");
				langStats = new int[stats.length];
				for(int i=0;i<stats.length;i++){
		    		langStats[i] = Integer.parseInt(stats[i]);
		    	}
			}	
			bufferedReader.close();	

		} catch (Exception e) {
			
		}
    	
    	return langStats;
    } 
	public int[] getUsageStats(){
      	
    	int[] langStats = null;
    	try {
    		FileInputStream openFileInput = getLMContext().openFileInput("usageStats.txt");  
			BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(openFileInput));
			while (true) {
				String read = bufferedReader.readLine();
				if(read==null)break;
				String stats[] = read.split(",");
				langStats = new int[stats.length];
				for(int i=0;i<stats.length;i++){
		    		langStats[i] = Integer.parseInt(stats[i]);
		    	}
			}	
			bufferedReader.close();	

		} catch (Exception e) {
			
		}
    	if(langStats==null){
    		LogInstrumentation.i("USAGE","EXISTING data NULL");
    	}
    	
    	return langStats;
    }
	
    public String getLoadData(){
    	char langStats = 0;
    	String s1 = new String();
    	try {
    		FileInputStream openFileInput = getLMContext().openFileInput("loadingStats.txt");  
			InputStreamReader inputStreamReader=new InputStreamReader(openFileInput);
			while (true) {
				int read = inputStreamReader.read();
				if(read==-1)break;
				langStats = (char)read;
				s1=s1+String.valueOf(langStats-48);
			}	
			inputStreamReader.close();	

		} catch (Exception e) {
			
		}
    	return s1;
    } 
    
    private class ValidationTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... args) {
			if(!isNetworkAvailable())
			{
				licenseStatus = LM.LC_NT_UNAVAILABLE;
			}
			if((licenseStatus==LM.LC_NT_ERROR)||(licenseStatus==LM.LC_NT_UNAVAILABLE)||(licenseStatus==LM.LC_INVALID)){
	    	    if((((appKey!=null)&&(appKey.equals(encodedKeyOne)))&&((packageName!=null)&&(packageName.equals(packageOne))))
	    	        ||(((appKey!=null)&&(appKey.equals(encodedKeyTwo)))&&((packageName!=null)&&(packageName.equals(packageTwo))))){
	    	        validFlag =true;
	    	        languageList="English, Hindi, Gujarati, Punjabi, Kannada, Malayalam, Tamil, Telugu, Bengali";
	    	        licenseStatus=LC_VALID;
	    	    }
	    	}
			
			return null;
		}
		
	}
    private class ClockCheckTask extends AsyncTask<Void, Void, Void>{
    
        @Override
        protected Void doInBackground(Void... args) {
            if((licenseStatus==LM.LC_NT_ERROR)||(licenseStatus==LM.LC_NT_UNAVAILABLE)||(licenseStatus==LM.LC_INVALID)){
                if((((appKey!=null)&&(appKey.equals(encodedKeyOne)))&&((packageName!=null)&&(packageName.equals(packageOne))))
                    ||(((appKey!=null)&&(appKey.equals(encodedKeyTwo)))&&((packageName!=null)&&(packageName.equals(packageTwo))))){
                    validFlag =true;
                    languageList="English, Hindi, Gujarati, Punjabi, Kannada, Malayalam, Tamil, Telugu, Bengali";
                    licenseStatus=LC_VALID;
                    return null;
                }
            }
            Date todaysDate =new Date();
            if(checkDate.compareTo(todaysDate)>0){ 
                licenseStatus=LC_UNKNOWN;
                return null;
            }
            else licenseStatus=LC_INVALID;
            return null;
        }
        
    }
}
