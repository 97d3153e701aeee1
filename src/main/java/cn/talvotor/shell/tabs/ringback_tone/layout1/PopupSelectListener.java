package cn.talvotor.shell.tabs.ringback_tone.layout1;

import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.views.SeatSelectListener;

class PopupSelectListener implements SeatSelectListener {
    final Ringback_ToneCreateLayout1Fragment owner;

    PopupSelectListener(Ringback_ToneCreateLayout1Fragment fragment) {
        owner = fragment;
    }

    /**
     * Makes itemIndex the only checked entry. Every entry is cleared first, so the toggle below
     * always ends at true. Index 0 is the "请选择" entry, so picking it sets chosenRing to an empty
     * id.
     */
    @Override
    public void onSeatSelected(int itemIndex) {
        for (int j = 0; j < owner.chooseItems.size(); j++) {
            ((AppsPopupBean) owner.chooseItems.get(j)).setCheck(
                    false);
        }

        ((AppsPopupBean) owner.chooseItems.get(itemIndex)).setCheck(
                !((AppsPopupBean) owner.chooseItems.get(itemIndex)).isCheck());

        owner.chosenRing = ((AppsPopupBean) owner.chooseItems
                .get(itemIndex)).getId();
        owner.chooseText.setText(((AppsPopupBean) owner.chooseItems
                .get(itemIndex)).getName());
    }
}
