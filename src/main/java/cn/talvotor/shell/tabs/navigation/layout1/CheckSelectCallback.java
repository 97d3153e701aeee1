/*
 * Applies a pick from PopupDataFactory's answer-mode list. It unchecks each entry, checks the
 * chosen one, stores its id in the fragment's answerStrategy and shows its name in
 * answerStrategyText.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.utilities.PopupDataFactory;
import cn.talvotor.base.views.SeatSelectListener;

class CheckSelectCallback implements SeatSelectListener {

    final NavigationSeatLayout1EditFragment fragment;

    CheckSelectCallback(NavigationSeatLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeatSelected(int position) {
        for (int i = 0; i < PopupDataFactory.createAnswerModeList().size(); i++) {
            PopupDataFactory.createAnswerModeList().get(i).setCheck(false);
        }
        PopupDataFactory.createAnswerModeList().get(position).setCheck(true);
        // The id is the value the fragment keeps for the answer strategy; the text view only
        // displays the name.
        fragment.answerStrategy = PopupDataFactory.createAnswerModeList().get(position)
                .getId();
        fragment.answerStrategyText.setText(PopupDataFactory.createAnswerModeList()
                .get(position).getName());
    };
}
