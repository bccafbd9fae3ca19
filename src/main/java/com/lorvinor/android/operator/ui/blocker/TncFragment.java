/*
 * Drives a terms blocker that fetches a list of terms items and shows them one at a time. Each
 * item is reported as viewed as soon as it is shown, and as accepted when the user taps Accept. A
 * successful acceptance moves mCurrentTermsId to the next item. After the last item is accepted,
 * the fragment sets RESULT_OK on the host activity and finishes it. Network calls are added to
 * mCompositeSubscription. While an acceptance is in flight, progress is shown through the host's
 * UI blocker when the host is a TncActivity.
 */
package com.lorvinor.android.operator.ui.blocker;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvinor.android.operator.databinding.FragmentTncBinding;
import com.lorvinor.android.operator.model.blocker.TncAcceptanceModel;
import com.lorvinor.android.operator.model.blocker.TncResponse;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;
import com.lorvinor.android.operator.ui.BaseFragment;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TncFragment extends BaseFragment {
    private FragmentTncBinding binding;

    /**
     * Null until a fetch succeeds, so Accept taps are ignored until items exist.
     */
    private ArrayList<TncResponse.Tncitem> mTncItems;
    /**
     * Position in mTncItems, not a server id; it starts at 0 and only advances after a successful
     * acceptance.
     */
    private int mCurrentTermsId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTncBinding.inflate(inflater, container, false);
        getTncDetails();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards submit, which indexes mTncItems directly.
                if (mTncItems != null && mTncItems.size() > 0) {
                setProgressVisible(true);
                submit(true);
                }
            }
        });
    }

    public void setProgressVisible(boolean progress){
        if(!isAdded()){
            return;
        }
        // Progress is shown only when the host is a TncActivity; any other host gets no blocker.
        if(getActivity() instanceof TncActivity){
            TncActivity tncActivity = (TncActivity)getActivity();
            if(progress) {
                tncActivity.tryShowUIBlocker(true);
            }else{
                tncActivity.tryHideUIBlocker();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
       }

    private void getTncDetails() {
        // Without a network the error state is shown, and onErrorRefresh retries this same fetch.
        if(checkNetwork()){
            tryShowProgress();
            final Subscription subscription = NetworkFactory.getInstance().getAuthorisedOlaPapiService(getContext()).getTncDetails()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<TncResponse>() {
                        @Override
                        public void call(TncResponse tncResponse) {
                            // A null response is ignored, leaving the current view as it is, while
                            // a response with null or empty data shows the error state.
                            if(tncResponse != null){
                                mTncItems = tncResponse.data;
                                if (mTncItems == null || mTncItems.size() == 0){
                                    tryShowError();
                                }else {
                                    populateView();
                                }
                            }
                        }
                    }, mNetworkError, mOnComplete);
            mCompositeSubscription.add(subscription);
        }else{
            tryShowError();
        }

    }

    @Override
    protected void onErrorRefresh() {
        getTncDetails();
    }

    private void populateView() {
        // Bounds and isAdded checks are needed because this runs from asynchronous callbacks after
        // the view may be gone.
        if(mCurrentTermsId < mTncItems.size() && isAdded()){
            TncResponse.Tncitem currentData = mTncItems.get(mCurrentTermsId);
            binding.blockerTitle.setText(currentData.title);
            binding.tvBlockerBody.setText(currentData.body);

            if (mTncItems.size() <= 1){
                binding.tvTncCount.setVisibility(View.GONE);
            }else {
                binding.tvTncCount.setVisibility(View.VISIBLE);
                // With three items and index 1, the counter reads "(2/3)".
                binding.tvTncCount.setText("("+ (mCurrentTermsId + 1) + "/" + mTncItems.size() + ")");
            }
            // Each item is reported as viewed but not accepted as soon as it is displayed.
            submit(false);
        }
    }

    private void submit(final boolean acceptance){
        // Submit Acceptance
        AuthorisedOlaPapiService service = NetworkFactory.getInstance().getAuthorisedOlaPapiService(getContext());
        final TncAcceptanceModel request = new TncAcceptanceModel();
        // Reads the current item, so the precondition is a non-empty list and an index in range.
        request.terms_uid =  mTncItems.get(mCurrentTermsId).id;
        request.terms_id = mTncItems.get(mCurrentTermsId).terms_id;
        if (acceptance) {
            request.accepted = true;
            request.viewed = true;
        }else {
            request.accepted = false;
            request.viewed = true;
        }

        final Subscription subscription = service.submitTncAcceptance(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the index is unchanged, so the user can tap Accept again for
                        // the same item.
                        setProgressVisible(false);
                        NetworkContractImpl.getInstance().logError(e);
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        setProgressVisible(false);
                        // Viewed-only submissions never advance. Accepting index 2 of three items
                        // gives 3, which is not below the size of 3, so the button is disabled and
                        // the result is committed.
                        if (acceptance) {
                            mCurrentTermsId = mCurrentTermsId + 1;
                            if (mCurrentTermsId < mTncItems.size()){
                                populateView();
                            }else {
                                binding.buttonAccept.setEnabled(false);
                                commitResult(Activity.RESULT_OK);
                            }
                        }
                    }
                });
        mCompositeSubscription.add(subscription);

    }

    private void commitResult(int result) {
        // The result is set only while the fragment is attached and its activity is not already
        // finishing.
        if (isAdded() && isActivityNotFinishing()) {
            getActivity().setResult(result);
            getActivity().finish();
        }
    }

    @Override
    protected String getScreenId() {
        return "tnc";
    }

    @Override
    protected String getScreenName() {
        return "TncFragment";
    }
}
