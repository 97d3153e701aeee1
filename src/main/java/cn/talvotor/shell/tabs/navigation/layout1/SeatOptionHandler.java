/*
 * Routes an option click from a SeatEditAdapter row. "area" pushes NavigationAreaSelectFragment.
 * "time" pushes NavigationTimeLayout1Fragment. "duration" opens an InputDialog whose
 * DurationDialogListener sends the new wait duration. The row position picks the seat in the
 * fragment's seatList, and both pushed screens get that seat's id and the navigation id. Any other
 * option type does nothing.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.os.Bundle;

import cn.talvotor.base.vo.nh.NavigationSeatInfos;
import cn.talvotor.base.views.InputDialog;
import cn.talvotor.shell.unicomcenter.R;

class SeatOptionHandler implements SeatOptionListener {

    final NavigationSeatLayout1EditFragment fragment;

    SeatOptionHandler(NavigationSeatLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionClick(int position, String optionType) {
        if (optionType.equals("area")) {
            // 地域策略
            NavigationAreaSelectFragment areaFragment = new NavigationAreaSelectFragment();
            Bundle args = new Bundle();
            args.putBoolean("is_seat", true);
            // The seat id goes under the key area_strategy_id, and the area screen must read that
            // key to get it.
            args.putString("area_strategy_id",
                    ((NavigationSeatInfos) fragment.seatList.get(position)).getSitId());
            args.putString("navigation_id", fragment.navigationInfo.getNavigationId());
            // The key is spelled naviagtion_area here, and the receiving screen must use that
            // exact string.
            args.putString("naviagtion_area", fragment.navigationInfo.getAreaCode());
            args.putInt("current_navigation_type", fragment.navigationType);
            areaFragment.setArguments(args);
            // This branch pushes through navigationFragment, while the time branch calls the
            // fragment's own pushNext.
            fragment.navigationFragment.pushNext(areaFragment, true);
        } else if (optionType.equals("time")) {
            // 时间策略
            NavigationTimeLayout1Fragment timeFragment = new NavigationTimeLayout1Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("sit_id", ((NavigationSeatInfos) fragment.seatList.get(position)).getSitId());
            bundle.putString("navigation_id", fragment.navigationInfo.getNavigationId());
            bundle.putString("sit_lsh", ((NavigationSeatInfos) fragment.seatList.get(position)).getLsh());
            // The whole navigation info is passed along with the seat's id and lsh.
            bundle.putSerializable("navigation", fragment.navigationInfo);
            bundle.putBoolean("sit_time", true);
            timeFragment.setArguments(bundle);
            fragment.pushNext(timeFragment, true);
        } else if (optionType.equals("duration")) {
            // 最长等待时长
            final InputDialog dialog = new InputDialog(fragment.getActivity());
            dialog.show();
            // The dialog title states the 15 to 60 second range to the user.
            dialog.setTitle("提示(15秒到60秒之间)");
            dialog.setOkText(fragment.getString(R.string.sure));
            dialog.setCancelText(fragment.getString(R.string.quit));
            // The listener keeps the dialog and position so confirm can dismiss it and update the
            // right seat.
            dialog.setListener(new DurationDialogListener(this, dialog, position));
        }
    }
}
