package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.NavigationChildInfos;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles child navigation list responses for one page of children.
 *
 * <p>Holds a back-reference to the host fragment so we can update its list / adapter.
 * Captures the requested {@code page} so the "clear list" decision uses the value at build
 * time.
 */
class ChildNavigationLoadCallback implements AppsHttpDelegate {

    final NavigationLayout1Fragment fragment;
    private final String parentId;

    /**
     * page and parentId are kept so a session-expiry retry repeats the same request.
     */
    ChildNavigationLoadCallback(NavigationLayout1Fragment fragment, int page, String parentId) {
        this.fragment = fragment;
        this.page = page;
        this.parentId = parentId;
    }

    private final int page;

    @Override
    public void onError(AppsHttpRequest task, String errorString) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest task, String action, String result) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject resultData = new JSONObject(result);
            // A non-1 status or bad JSON leaves the list and the load-more state unchanged.
            if (resultData.getInt("status") == 1) {
                JSONObject resultMap = resultData.getJSONObject("resultMap");
                JSONArray childNavigationList = resultMap.getJSONArray("childNavigationList");
                // Page 1 replaces the list; later pages append.
                if (page == 1) {
                    fragment.childList.clear();
                }
                // a full page of 10 means more pages may follow
                if (childNavigationList.length() == 10) {
                    fragment.listView.setLoadMoreEnabled(true);
                } else {
                    // Short or empty pages turn load-more off. A last page of exactly 10 still
                    // leaves it on.
                    fragment.listView.setLoadMoreEnabled(false);
                }
                for (int i = 0; i < childNavigationList.length(); i++) {
                    JSONObject o = (JSONObject) childNavigationList.get(i);
                    NavigationChildInfos navigationChildInfos = NavigationChildInfos
                            .createFromJson(o);

                    fragment.childList.add(navigationChildInfos);

                }
                // The adapter gets the same childList on every page.
                fragment.adapter.setItems(fragment.childList);
            }
        } catch (JSONException e) {
            // nothing to do
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest task, String errorString) {
        fragment.loadNavigationList(parentId, page);
    }
}
