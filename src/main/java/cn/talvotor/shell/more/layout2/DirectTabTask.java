/*
 * Runnable that calls direct(position) on a more fragment; sendDirect posts it after a 200 ms
 * delay.
 */
package cn.talvotor.shell.more.layout2;

class DirectTabTask implements Runnable
{
	DirectTabTask(MoreLayout2Fragment moreLayout2Fragment, int position)
	{
		this.position = position;
		this.fragment = moreLayout2Fragment;
	}

	private final int position;

	final MoreLayout2Fragment fragment;

	@Override
	public void run()
	{
		fragment.direct(position);
	}

}
