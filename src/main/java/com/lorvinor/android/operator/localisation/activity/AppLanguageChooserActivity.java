/*
 * Lists the available app languages, sorted by their English names, lets the user pick one and
 * returns the chosen language code to the calling screen as an activity result. onCreate sets up
 * the list view, then getAppSupportedLocales fills two parallel structures from the sorted locale
 * map: the display strings handed to the adapter, and a table pairing each string with its code. A
 * tap in the adapter calls onRVItemClick with the row position. That position indexes the table to
 * find the code, which is logged as an analytics event before the screen finishes.
 */
package com.lorvinor.android.operator.localisation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.newrelic.agent.android.NewRelic;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.listeners.RecyclerViewItemClickListener;
import com.lorvinor.android.operator.localisation.adapter.AppLanguageChooserAdapter;
import com.lorvinor.android.operator.model.main.AuthenticatedConfigModel;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.LoggedInActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppLanguageChooserActivity extends LoggedInActivity implements RecyclerViewItemClickListener {

    public static String TAG = DLogger.makeLogTag("AppLanguageChooserActivity");
    Toolbar mToolBar;
    RecyclerView mAppLangPickerRV;
    TextView mAppLangLabel;
    /**
     * Display texts in the order shown. Entry i here matches row i of languageList2D because both
     * are appended in the same loop.
     */
    private ArrayList<String> languageList = new ArrayList<>();
    /**
     * Row i holds the display text at [i][0] and its language code at [i][1]. The array is sized
     * to the whole sorted map, so rows left over for skipped entries stay null at the end.
     */
    private String[][] languageList2D;
    /**
     * Row index of the stored current locale, or -1 when no code matches, in which case no row
     * starts checked.
     */
    private int mCurrentLangSelectedPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName("App Language Picker");
        sendInteractionEventToFabricAnswers("Screen Interaction", "App Language Picker Screen", "App Language Picker");
        setContentView(R.layout.activity_app_language_chooser);
        mToolBar = findViewById(R.id.toolbar);
        mAppLangPickerRV = findViewById(R.id.rv_app_language_chooser);
        mAppLangLabel = findViewById(R.id.tv_app_language_label);
        // The toolbar is optional in the layout, so the title is set only when it exists.
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            this.setTitle(mLocalisation.getString("language_chooser_activity_title", R.string.language_chooser_activity_title));
        }
        mAppLangLabel.setText(mLocalisation.getString("select_language_label", R.string.select_language_label));

        mAppLangPickerRV.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAppLangPickerRV.setLayoutManager(mLayoutManager);
        AppLanguageChooserAdapter mAppLanguageChooserAdapter = new AppLanguageChooserAdapter(this, this);
        mAppLangPickerRV.setAdapter(mAppLanguageChooserAdapter);

        // Must run before swapItems, because it fills languageList and mCurrentLangSelectedPos,
        // which would otherwise still be empty and -1.
        getAppSupportedLocales();
        mAppLanguageChooserAdapter.swapItems(languageList, mCurrentLangSelectedPos);
    }

    /**
     * Returns the entries reordered by the case-sensitive natural order of their English text,
     * dropping any entry whose English text is empty. The input map must be non-null and hold no
     * null values. For each sorted text the entry set is scanned for the first match, so two
     * languages sharing one English text collapse into whichever is found first. Example:
     * en→English, de→German, fr→French comes back as en, fr, de.
     */
    private LinkedHashMap<String, AuthenticatedConfigModel.LocalisedNavDrawerData.DisplayText> sortLanguagesByEnglishDisplayValues(HashMap<String, AuthenticatedConfigModel.LocalisedNavDrawerData.DisplayText> languageBasedOnCountry) {

        List<AuthenticatedConfigModel.LocalisedNavDrawerData.DisplayText> values = new ArrayList<>(languageBasedOnCountry.values());
        List<String> displayTextEnglishList = new ArrayList<>();
        for (AuthenticatedConfigModel.LocalisedNavDrawerData.DisplayText text : values) {
            String englishText = text.englishDisplayText;
            if (!TextUtils.isEmpty(englishText)) {
                displayTextEnglishList.add(englishText);
            }
        }

        Collections.sort(displayTextEnglishList);
        LinkedHashMap<String, AuthenticatedConfigModel.LocalisedNavDrawerData.DisplayText> resultMap = new LinkedHashMap<>();

        for (String key : displayTextEnglishList) {
            Set<Map.Entry<String, AuthenticatedConfigModel.LocalisedNavDrawerData.DisplayText>> entrySet = languageBasedOnCountry.entrySet();
            for (Map.Entry<String, AuthenticatedConfigModel.LocalisedNavDrawerData.DisplayText> entry : entrySet) {
                String langCode = entry.getKey();
                AuthenticatedConfigModel.LocalisedNavDrawerData.DisplayText languageObj = entry.getValue();
                String englishText = languageObj.englishDisplayText;
                if (!TextUtils.isEmpty(englishText) && englishText.equals(key)) {
                    // LinkedHashMap keeps insertion order, and that order is what carries the
                    // sorting back to the caller.
                    resultMap.put(langCode, languageObj);
                    break;
                }
            }
        }
        return resultMap;
    }

    @Override
    public void onRVItemClick(View view, int position, Object item) {
        // The adapter position is a valid row here because the adapter list and this table are
        // filled in the same order. Column 1 is the language code, not the shown text.
        String selectedLang = languageList2D[position][1];
        DLogger.i(TAG, "Selected lang: " + selectedLang);
        Map<String, String> eventValue = new HashMap<>();
        eventValue.put("Language selected", selectedLang);
        AnalyticsManager.getInstance().logEvent("App Language Picker", eventValue);
        // The caller reads the code from this extra. RESULT_OK followed by finish hands control
        // straight back.
        Intent intent = new Intent();
        intent.putExtra("intent_selected_app_language", selectedLang);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Walks the sorted map and keeps only entries with a non-empty locale display text, giving
     * each kept entry the next index. Example: en "English", fr with empty text, and de "Deutsch"
     * with current locale de gives rows 0 English and 1 Deutsch, mCurrentLangSelectedPos 1, and a
     * null third row. It appends to languageList without clearing it, and onCreate calls it once.
     */
    private void getAppSupportedLocales() {
        HashMap<String, AuthenticatedConfigModel.LocalisedNavDrawerData.DisplayText> languageBasedOnCountry = NetworkContractImpl
                .getInstance().getAvailableLocalesMap();
        languageBasedOnCountry = sortLanguagesByEnglishDisplayValues(languageBasedOnCountry);
        languageList2D = new String[languageBasedOnCountry.size()][2];
        int indexCount = 0;
        Set<Map.Entry<String, AuthenticatedConfigModel.LocalisedNavDrawerData.DisplayText>> entrySet = languageBasedOnCountry.entrySet();
        for (Map.Entry<String, AuthenticatedConfigModel.LocalisedNavDrawerData.DisplayText> entry : entrySet) {
            String langCode = entry.getKey();
            AuthenticatedConfigModel.LocalisedNavDrawerData.DisplayText languageObj = entry.getValue();
            String langTextToDisplay = languageObj.localeDisplayText;
            if (TextUtils.isEmpty(langTextToDisplay)) {//continue checking for a non empty language text to display
                continue;
            }
            if (langCode.equals(PartnerSharedPreference.getInstance(this).getCurrentLocale())) {
                // Uses indexCount rather than the map position, so the selection lines up with the
                // filtered rows.
                mCurrentLangSelectedPos = indexCount;
            }
            languageList.add(langTextToDisplay);
            languageList2D[indexCount][0] = langTextToDisplay;
            languageList2D[indexCount][1] = entry.getKey();
            indexCount++;
        }
    }
}
