/*
 * AppsNormalFragment subclass that adds no members of its own.
 */
package cn.talvotor.base;

public class AppsPageFragment extends AppsNormalFragment {

}
