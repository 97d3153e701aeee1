/*
 * Feedback screen with one text field and a submit button placed in the activity's shared header.
 * A click hides the keyboard and disables the button. Empty text shows a message dialog, and any
 * other text goes to postData. FeedbackSubmitCallback handles the reply, and FeedbackTextWatcher
 * limits the length. The helpers reach the fragment's package-private fields directly. The button
 * is taken back out of the header in onDestroyView, because the header belongs to the activity.
 */
package cn.talvotor.shell.tabs.user_feedback.layout1;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppUtils2;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.HashMap;
import java.util.Map;

public class User_FeedbackLayout1Fragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener {

    /**
     * FeedbackTextWatcher trims this field, and FeedbackSubmitCallback clears it after a
     * successful submit.
     */
    EditText mContentEditText;
    private RelativeLayout navigationBarLayout;
    private View mSubmitView;
    /**
     * Disabled on each click and enabled again by the empty-input path or by the callback's error
     * and failure paths.
     */
    RelativeLayout mSubmitButton;

    /**
     * Created on the first postData and reused for later submits and retries.
     */
    AppsHttpRequest request;
    private String url;
    private String ServerUrL;
    private String URLupload = null;
    private Resources resources;

    /**
     * Loading dialog shown during a submit; it is built in onCreateView with this fragment as its
     * cancel listener.
     */
    protected LoadingDialog loginDialog;
    /**
     * Built in onCreate so that it exists when onCreateView adds the submit view to the header.
     */
    RelativeLayout.LayoutParams layoutParams;
    /**
     * Set in onCreate and set again in onCreateView. The dialogs and the callback use it for
     * resources.
     */
    Context mContext;
    private Home_PageLayout15FragmentActivity mHome_PageLayout15FragmentActivity;

    public User_FeedbackLayout1Fragment() {
        super();
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
    }

    /**
     * Every failure path and the empty-input case use this one-button dialog, labelled with the
     * sure string; its listener only responds to submit, which dismisses it.
     */
    final void createDialog(String str) {
        final ButtonDialog dialog = new ButtonDialog(mContext, 1);
        dialog.show();
        dialog.setMessage(str);
        dialog.setSubmitText(R.string.sure);
        dialog.setListener(new FeedbackErrorDialogListener(this, dialog));
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userfeedback_operation_bt:
                AppUtils2.hideSoftInput(getActivity(), mContentEditText.getWindowToken());
                // Disabling the button before the check means further taps do nothing until a
                // reply or the empty-input branch enables it again.
                mSubmitButton.setEnabled(false);
                // Only zero-length text counts as empty; text made only of spaces is submitted.
                if (TextUtils.isEmpty(mContentEditText.getText().toString())) {
                    createDialog(getResources().getString(R.string.content_can_not_be_empty));
                    mSubmitButton.setEnabled(true);
                } else {
                    postData();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mContext = getActivity();
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        // Assumes the parent activity is a Home_PageLayout15FragmentActivity; onResume uses it to
        // hide the tab bar.
        mHome_PageLayout15FragmentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_user_feedback_layout1_view, container, false);
        mContext = getActivity();
        // postData builds its URL from this value, so it needs onCreateView to have run first.
        ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
        resources = mContext.getResources();
        loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this); // 设置进度条风格
                                                                                // R.style.LoadingDialog
        navigationBarLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
        // Inflated with no parent, so its size comes from layoutParams when it is added to the
        // header.
        mSubmitView = inflater.inflate(R.layout.base_userfeedback_submit_button, null);
        navigationBarLayout.addView(mSubmitView, layoutParams);
        mSubmitButton = (RelativeLayout) mSubmitView.findViewById(R.id.userfeedback_operation_bt);
        mSubmitButton.setOnClickListener(this);

        mContentEditText = (EditText) view.findViewById(R.id.user_feedback_content);
        // The watcher can read mContentEditText because the field is assigned just above.
        mContentEditText.addTextChangedListener(new FeedbackTextWatcher(this));
        return view;
    }

    @Override
    public void onDestroy() {
        AppUtils2.hideSoftInput(getActivity(), mContentEditText.getWindowToken());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppUtils2.hideSoftInput(getActivity(), mContentEditText.getWindowToken());
        // Without this removal the submit button would stay in the shared header after this screen
        // is gone.
        if (navigationBarLayout != null && mSubmitView != null) {
            navigationBarLayout.removeView(mSubmitView);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mHome_PageLayout15FragmentActivity.hideTabBar();
        mContentEditText.setFocusable(true);
        mContentEditText.setFocusableInTouchMode(true);
        // Focus is requested before showSoftInput so that the keyboard attaches to the feedback
        // field.
        mContentEditText.requestFocus();

        InputMethodManager inputManager = (InputMethodManager) mContentEditText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mContentEditText, 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    final void postData() {
        // Exceptions while building or sending the request are printed and not rethrown.
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(ServerUrL);
            sb.append("/");
            // The URL is the server value, a slash, and the path; a server value S gives
            // "S/http/common/feedBack.do".
            sb.append("http/common/feedBack.do");
            url = sb.toString();
            if (request == null) {
                request = new AppsHttpRequest(mContext);
            }
            Map<String, String> params = new HashMap<String, String>();
            // The raw field text is sent as the "content" parameter, with no encoding step.
            params.put("content", mContentEditText.getText().toString());

            if (loginDialog != null) {
                loginDialog.showWithMessage(mContext.getResources().getString(
                        R.string.uc_is_submit));
            }
            // Each submit gets a new callback bound to this fragment.
            request.request(new FeedbackSubmitCallback(this), url, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
