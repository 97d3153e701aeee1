/*
 * Fragment base that carries a container id and a unique tag, and passes its fully qualified class
 * name to b_2 on every pause and resume.
 */
package cn.talvotor.base;

import android.support.v4.app.Fragment;

import com.a.a.b_2;

public class AppsBaseFragment extends Fragment {
	protected int containerId;
	private String uniqueTag;

	public String getUniqueTag() {
		return uniqueTag;
	}

	@Override
	public void onPause() {
		super.onPause();
		b_2.b(this.getClass().getName());
	}

	@Override
	public void onResume() {
		super.onResume();
		b_2.a(this.getClass().getName());
	}

	public void setContainerId(Integer c) {
		containerId = c;
	}

	public void setUniqueTag(String uuid) {
		this.uniqueTag = uuid;
	}

}
