/*
 * Runnable that calls select(position) on a more fragment; sendDirect posts it when its flag is
 * set.
 */
package cn.talvotor.shell.more.layout2;

class SelectTabTask implements Runnable
{
	SelectTabTask(MoreLayout2Fragment moreLayout2Fragment, int position)
	{
		this.position = position;
		this.fragment = moreLayout2Fragment;
	}

	private final int position;

	final MoreLayout2Fragment fragment;

	@Override
	public void run()
	{
		fragment.select(position);
	}

}
