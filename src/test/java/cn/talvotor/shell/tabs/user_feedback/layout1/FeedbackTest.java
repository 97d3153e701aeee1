/*
 * A Robolectric test of the feedback screen reached from More as user 8001. It sends empty
 * content, overflows the text box, and then sends valid text, reading the dialogs through
 * dialogText and the stored feedback from the server's settings. The order matters: the empty send
 * must come first so that no feedback request has yet reached the server.
 */
package cn.talvotor.shell.tabs.user_feedback.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.shell.more.layout2.MoreLayout2Fragment;
import cn.talvotor.shell.tabs.setting.layout1.MoreRun;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback: sending, the empty text and the length limit. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	/**
	 * Returns the message text of the most recently created dialog, which the screen's message
	 * dialogs show in txt_dialog_message.
	 */
	static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_message)).getText().toString();
	}

	@Test
	public void refusesEmptyCutsTheOverflowAndSendsTheText() throws Exception {
		AppsFragmentContainerActivity more = MoreRun.more("8001");
		MoreRun.open(more, R.id.feedback_relative, User_FeedbackLayout1Fragment.class);
		EditText content = (EditText) more.findViewById(R.id.user_feedback_content);

		more.findViewById(R.id.userfeedback_operation_bt).performClick();
		assertEquals("内容不能为空", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butSumit).performClick();
		// Dismissing the empty-content dialog must not send anything; the server has no hit for
		// the feedback endpoint.
		assertFalse(AppRun.server.hits.containsKey("common/feedBack.do"));

		// The text is 20 characters long; appending one more triggers the length toast.
		content.setText("界面很好用界面很好用界面很好用界面很好用");
		content.setSelection(content.length());
		content.getText().insert(content.length(), "!");
		assertEquals("内容不能超过40个字", ShadowToast.getTextOfLatestToast());
		// The overflowing character is removed, the text returns to its 20 characters, and the
		// cursor stays at the end.
		assertEquals("界面很好用界面很好用界面很好用界面很好用", content.getText().toString());
		assertEquals(content.length(), content.getSelectionStart());

		more.findViewById(R.id.userfeedback_operation_bt).performClick();
		// The reply arrives asynchronously, so the test waits until a ButtonDialog is showing
		// before reading its message.
		AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ButtonDialog && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("提交成功，感谢您的反馈", dialogText());
		// The server keeps each received feedback in order; entry 0 is the first one sent in this
		// run.
		assertEquals("界面很好用界面很好用界面很好用界面很好用",
				AppRun.server.settings.feedbacks.getJSONObject(0).getString("content"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butSumit).performClick();
		// Confirming the success dialog leaves the feedback screen and returns to the More root.
		MoreRun.screen(more, MoreLayout2Fragment.class);
	}
}
