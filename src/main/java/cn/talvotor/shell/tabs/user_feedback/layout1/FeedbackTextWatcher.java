/*
 * Caps the feedback text at 40 by the measure of AppUtils2.getTextLength. After each edit it
 * checks the field. When the text is too long, it shows a toast, removes the character before the
 * caret, writes the text back and restores the caret.
 */
package cn.talvotor.shell.tabs.user_feedback.layout1;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppUtils2;
import cn.talvotor.shell.unicomcenter.R;

class FeedbackTextWatcher implements TextWatcher {
    final User_FeedbackLayout1Fragment fragment;
    private boolean active;
    private CharSequence previousText;
    private int selectionStart;
    private int selectionEnd;

    FeedbackTextWatcher(User_FeedbackLayout1Fragment fragment) {
      this.fragment = fragment;
        active = true;
    }

    // 内容超过40时提示并删除最后输入的字符
    @Override
    public void afterTextChanged(Editable s) {
        // The caret is read before any change, because the delete and setText below move it.
        selectionStart = fragment.mContentEditText.getSelectionStart();
        selectionEnd = fragment.mContentEditText.getSelectionEnd();
        if (!(TextUtils.isEmpty(fragment.mContentEditText.getText().toString()))) {
            if (AppUtils2.getTextLength(fragment.mContentEditText.getText().toString())>40) {
                Toast.makeText(fragment.mContext, R.string.uc_toolong, 1000).show();
                // With a collapsed caret at position p, this range removes the single character at
                // p-1, the one just typed.
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionStart;
                // Setting the text on the field runs this watcher again on the shorter text, which
                // then passes the check.
                fragment.mContentEditText.setText(s);
                fragment.mContentEditText.setSelection(tempSelection);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
