/*
 * Handles the response to one page request from AfterServiceLayout1Fragment and writes straight
 * into that fragment's list, adapter and views. Its page number decides whether a result replaces
 * the rows or adds to them. Every path shown closes the loading dialog and stops both the refresh
 * and the load-more indicators.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.AfterServiceInfos;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AfterServiceListCallback implements AppsHttpDelegate
{
    final AfterServiceLayout1Fragment fragment;
    private final int page;

    AfterServiceListCallback(AfterServiceLayout1Fragment fragment, int page)
    {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onError(AppsHttpRequest request, String errorMessage)
    {
        fragment.onCancelLoadingDialog();
        if (page == 1)
        {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
        }
        else
        {
            // A failed later page moves pageIndex back by one, so the next load-more asks for the
            // same page again; for example, a failed page 3 leaves pageIndex at 2.
            fragment.pageIndex = page - 1;
        }
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String action)
    {
        // Sends the same page request again, with a new callback for that page.
        fragment.loadServices(page);
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String action,
        String response)
    {
        fragment.onCancelLoadingDialog();
        try
        {
            JSONObject result = new JSONObject(response);
            int status = result.getInt("status");
            if (status == 1)
            {
                if (page == 1)
                {
                    // A first-page result replaces the rows; later pages add to them.
                    fragment.serviceList.clear();
                }

                JSONObject data = result.getJSONObject("resultMap");
                JSONArray array = data.getJSONArray("data");
                // A full page of exactly 10 rows means more may follow, so load-more stays on. A
                // shorter page, for example 7 rows, turns it off.
                if (array.length() == 10)
                {
                    fragment.listView.setLoadMoreEnabled(true);
                }
                else
                {
                    fragment.listView.setLoadMoreEnabled(false);
                }

                for (int i = 0; i < array.length(); i++)
                {
                    AfterServiceInfos serviceInfo = AfterServiceInfos.createFromJson((JSONObject) array.get(i));
                    fragment.serviceList.add(serviceInfo);
                }
                // Passes the same list object back to the adapter, which redraws; the empty view
                // is then chosen by the total row count, not by this page's count.
                fragment.adapter.setList(fragment.serviceList);

                if (fragment.serviceList.size() == 0)
                {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.listView.setVisibility(View.GONE);
                }
                else
                {
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.listView.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // Only a rejected first page switches to the empty view; a rejected later page
                // leaves the rows already shown in place.
                if (page == 1)
                {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.listView.setVisibility(View.GONE);
                }
            }
        }
        catch (JSONException e)
        {
            // An unreadable first page shows the empty view; rows parsed so far are kept in sync.
            if (page == 1)
            {
                fragment.serviceList.clear();
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
            }
            fragment.adapter.setList(fragment.serviceList);
        }
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
    }
}
