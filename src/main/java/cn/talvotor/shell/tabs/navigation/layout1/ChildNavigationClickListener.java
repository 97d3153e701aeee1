package cn.talvotor.shell.tabs.navigation.layout1;

import android.os.Bundle;

/**
 * Opens the child navigation detail or seat screen when a row is tapped.
 *
 * <p>Holds a back-reference to the host fragment so we can read {@code childList} /
 * {@code navigationDetail} and push fragments onto the host's {@code navigationFragment}.
 */
class ChildNavigationClickListener implements IndexSelectListener {

    final NavigationLayout1Fragment fragment;

    ChildNavigationClickListener(NavigationLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int index) {
        // A child with hasChild 1 opens another NavigationLayout1Fragment. Any other value opens
        // the seat screen with ivr_status 1. Both pass the current detail's navigation type.
        if (fragment.childList.get(index).getChildNavigationHasChild() == 1) {
            NavigationLayout1Fragment navigationDetailFragment;
            navigationDetailFragment = new NavigationLayout1Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("navigation_id", fragment.childList.get(index).getChildNavigationId());
            bundle.putInt("navigation_type", fragment.navigationDetail.getNavigationType());
            navigationDetailFragment.setArguments(bundle);
            fragment.navigationFragment.pushNext(navigationDetailFragment, true);
        } else {
            NavigationSeatLayout1Fragment navigationSeatFragment;
            navigationSeatFragment = new NavigationSeatLayout1Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("navigation_id", fragment.childList.get(index).getChildNavigationId());
            bundle.putInt("navigation_type", fragment.navigationDetail.getNavigationType());
            bundle.putInt("ivr_status", 1);
            navigationSeatFragment.setArguments(bundle);
            fragment.navigationFragment.pushNext(navigationSeatFragment, true);
        }

    }
}
