/*
 * Three outcomes of a request: success, failure with the server's description, or error.
 */
package cn.talvotor.base.utilities;

public interface ResultListener {
	public void onSuccess();
	public void onFailure(String desc);
	public void onError();
}
