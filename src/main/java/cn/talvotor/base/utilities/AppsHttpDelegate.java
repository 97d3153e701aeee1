/*
 * Receives the outcome of an AppsHttpRequest: the raw response text, a failed post, or a relogin
 * that followed an expired session.
 */
package cn.talvotor.base.utilities;

public interface AppsHttpDelegate {

	void onSuccess(AppsHttpRequest httpRequest, String action,
			String responseData);

	void onError(AppsHttpRequest httpRequest, String action);

	void onSessionExpired(AppsHttpRequest httpRequest,String action);
}
