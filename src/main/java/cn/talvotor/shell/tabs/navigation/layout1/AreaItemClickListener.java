/*
 * Handles taps on the sectioned area list of the area fragment, where each section is a province
 * and each row is one of its areas. Both handlers change check flags in the fragment's shared
 * areaList and keep the province and area flags consistent. They then pass the same list back to
 * the adapter so that the list redraws.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.view.View;
import android.widget.AdapterView;

import cn.talvotor.base.views.pinnedlistview.OnPinnedItemClickListener;
import cn.talvotor.base.vo.nh.NavigationAreaInfos;
import cn.talvotor.base.vo.nh.NavigationProvinceInfos;

class AreaItemClickListener extends OnPinnedItemClickListener {

   final NavigationAreaLayout1Fragment fragment;


   AreaItemClickListener(NavigationAreaLayout1Fragment fragment) {
      this.fragment = fragment;
   }

   // Toggles one area; the province stays checked only while all of its areas are.
   @Override
   public void onItemClick(AdapterView parent, View view, int section, int position, long id) {
      // allChecked starts true and also serves as the toggle operand on the next line: isCheck() ^
      // true is simply the negation of the area's flag.
      boolean allChecked = true;
      ((NavigationAreaInfos)((NavigationProvinceInfos)this.fragment.areaList.get(section)).getAreaList().get(position)).setCheck(((NavigationAreaInfos)((NavigationProvinceInfos)this.fragment.areaList.get(section)).getAreaList().get(position)).isCheck() ^ allChecked);

      // Scans the province's areas after the toggle; one unchecked area stops the scan and clears
      // the province. Example: three areas with one unchecked gives false. A province with no
      // areas keeps allChecked true.
      for(int index = 0; index < ((NavigationProvinceInfos)this.fragment.areaList.get(section)).getAreaList().size(); ++index) {
         if(!((NavigationAreaInfos)((NavigationProvinceInfos)this.fragment.areaList.get(section)).getAreaList().get(index)).isCheck()) {
            allChecked = false;
            break;
         }
      }

      ((NavigationProvinceInfos)this.fragment.areaList.get(section)).setCheck(allChecked);
      // The list is changed in place, so refresh is what makes the rows and section headers
      // repaint.
      this.fragment.adapter.refresh(this.fragment.areaList);
   }

   // Toggles a province together with all of its areas.
   @Override
   public void onSectionClick(AdapterView parent, View view, int section, long id) {
      ((NavigationProvinceInfos)this.fragment.areaList.get(section)).setCheck(((NavigationProvinceInfos)this.fragment.areaList.get(section)).isCheck() ^ true);

      // Copies the province's new flag onto every one of its areas, so checking a province checks
      // all its areas and unchecking clears them all.
      for(int index = 0; index < ((NavigationProvinceInfos)this.fragment.areaList.get(section)).getAreaList().size(); ++index) {
         ((NavigationAreaInfos)((NavigationProvinceInfos)this.fragment.areaList.get(section)).getAreaList().get(index)).setCheck(((NavigationProvinceInfos)this.fragment.areaList.get(section)).isCheck());
      }

      this.fragment.adapter.refresh(this.fragment.areaList);
   }
}
