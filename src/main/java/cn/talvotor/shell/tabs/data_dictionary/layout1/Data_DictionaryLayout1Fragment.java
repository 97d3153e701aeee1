/*
 * Shows the data-dictionary menu with four rows: customer, contact, sales opportunity and service.
 * Each tap pushes a new Data_DictionaryNewDetailFragment whose "type" argument is 0, 1, 2 or 3 in
 * that order, the same codes that the create and edit screens read as their dictionary type.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.shell.unicomcenter.R;

/**
 * 数据字典主界面
 */

public class Data_DictionaryLayout1Fragment extends AppsRootFragment implements View.OnClickListener {
    /**
     * Clickable rows of the menu layout, each sending its clicks to onClick in this fragment.
     */
    private RelativeLayout customerLayout;
    private RelativeLayout linkmanLayout;
    private RelativeLayout saleOpportunityLayout;
    private RelativeLayout serviceLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container but not attached, as onCreateView requires.
        View view = inflater.inflate(R.layout.fragment_data_dictionary_layout1, container, false);
        initViews(view);
        return view;
    }

    /**
     * 初始化各个组件
     *
     * @param rootView 根布局
     */
    private void initViews(View rootView) {
        // The row ids differ in form, and onClick's switch must use these same ids.
        customerLayout = (RelativeLayout) rootView.findViewById(R.id.data_dictionary_customer);
        linkmanLayout = (RelativeLayout) rootView.findViewById(R.id.data_dictionary_linkman_relative);
        saleOpportunityLayout = (RelativeLayout) rootView.findViewById(R.id.sale_opportunity_relative);
        serviceLayout = (RelativeLayout) rootView.findViewById(R.id.service_relative);
        // All four rows share this fragment as their listener, and onClick tells them apart by
        // view id.
        customerLayout.setOnClickListener(this);
        linkmanLayout.setOnClickListener(this);
        saleOpportunityLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
    }

    /**
     * 响应所有UI控件的点击操作，fragment中
     *
     * @param v 组件view
     */
    @Override
    public void onClick(View v) {
        // A fresh fragment and bundle are made on each tap, so no arguments carry over between
        // pushes.
        Data_DictionaryNewDetailFragment fragment;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.data_dictionary_customer:
                fragment = new Data_DictionaryNewDetailFragment();
                //传递类型给详情Fragment
                bundle = new Bundle();
                // Type 0 selects the customer dictionary; the rows below pass 1, 2 and 3 in the
                // same way.
                bundle.putInt("type", 0);
                fragment.setArguments(bundle);
                // navigationFragment is not declared in this class, so it comes from
                // AppsRootFragment, which does the push.
                navigationFragment.pushNext(fragment, true);
                break;
            case R.id.data_dictionary_linkman_relative:
                fragment = new Data_DictionaryNewDetailFragment();
                //传递类型给详情Fragment
                bundle = new Bundle();
                bundle.putInt("type", 1);
                fragment.setArguments(bundle);
                navigationFragment.pushNext(fragment, true);
                break;
            case R.id.sale_opportunity_relative:
                fragment = new Data_DictionaryNewDetailFragment();
                //传递类型给详情Fragment
                bundle = new Bundle();
                bundle.putInt("type", 2);
                fragment.setArguments(bundle);
                navigationFragment.pushNext(fragment, true);
                break;
            case R.id.service_relative:
                fragment = new Data_DictionaryNewDetailFragment();
                //传递类型给详情Fragment
                bundle = new Bundle();
                bundle.putInt("type", 3);
                fragment.setArguments(bundle);
                navigationFragment.pushNext(fragment, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Only calls the parent; this screen adds nothing to the shared header, so there is
        // nothing to remove.
        super.onDestroyView();
    }
}
