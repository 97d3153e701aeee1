/*
 * Posts platform and lsh to the listen box endpoint of the server taken from AppsDataInfo, and
 * shows a loading dialog until a ListenBoxCallback handles the reply. The caller's callback is
 * stored in a field that the ListenBoxCallback reads when the reply arrives. The HTTP requester is
 * created on first use and reused.
 */
package cn.talvotor.base.utilities;

import android.content.Context;

import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.shell.unicomcenter.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 喇叭盒申请类
 */
public class ListenBoxRequester implements LoadingCancelListener{
	private Context context;
	private String server;
	private String url;
	protected LoadingDialog loadingDialog;
	AppsHttpRequest httpRequester;
	PlayResultCallback callback;
	
	public ListenBoxRequester(Context context) {
		this.context = context;
		this.server = AppsDataInfo.getInstance(context).getServer();
		// Built once per requester with this requester as its cancel listener, and reused for
		// every request.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
	}
	
	public void requestListenBox(final String platform, final String lsh, final PlayResultCallback callback) {
		// Stored before sending so ListenBoxCallback can reach it through owner.callback.
		this.callback = callback;
		try {
			url = new StringBuffer().append(server).append("/").append("http/common/getlistenBoxdUrl.do").toString();
			if (httpRequester == null) {
				httpRequester = new AppsHttpRequest(this.context);
			}
			if(loadingDialog != null){
				loadingDialog.showWithMessage(context.getResources().getString(
						R.string.str_loading));
			}
			Map<String,String> map = new HashMap<String, String>();
			map.put("platform",platform);
			map.put("lsh",lsh);
			httpRequester.request(new ListenBoxCallback(this,platform,lsh,callback), url, map);
		} catch (Exception e) {
			// Exceptions while building or sending are only printed; no callback method runs.
			e.printStackTrace();
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}

}
