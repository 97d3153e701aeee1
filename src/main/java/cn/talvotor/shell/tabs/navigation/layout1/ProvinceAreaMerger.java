/*
 * Groups a flat area list under its provinces. It builds new province and area objects and only
 * reads from the input lists.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.vo.nh.NavigationAreaInfos;
import cn.talvotor.base.vo.nh.NavigationProvinceInfos;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAreaMerger {

   // Builds unchecked copies of the provinces, each holding copies of the areas with its province id.
   public static List merge(List provinces, List areas) {
      ArrayList result = new ArrayList();

      // The output keeps the input province order. Each province scans every area, so the work is
      // the number of provinces times the number of areas.
      for(int provinceIndex = 0; provinceIndex < provinces.size(); ++provinceIndex) {
         NavigationProvinceInfos province = new NavigationProvinceInfos();
         province.setProvinceId(((NavigationProvinceInfos)provinces.get(provinceIndex)).getProvinceId());
         province.setProvinceName(((NavigationProvinceInfos)provinces.get(provinceIndex)).getProvinceName());
         province.setCheck(false);
         ArrayList provinceAreas = new ArrayList();

         for(int areaIndex = 0; areaIndex < areas.size(); ++areaIndex) {
            // Matching calls equals on the province's id, so a null province id throws. An area
            // whose province id matches no province is dropped, and an area is copied once for
            // each matching province.
            if(((NavigationProvinceInfos)provinces.get(provinceIndex)).getProvinceId().equals(((NavigationAreaInfos)areas.get(areaIndex)).getProvinceId())) {
               NavigationAreaInfos area = new NavigationAreaInfos();
               area.setAreaId(((NavigationAreaInfos)areas.get(areaIndex)).getAreaId());
               area.setAreaName(((NavigationAreaInfos)areas.get(areaIndex)).getAreaName());
               area.setAreaCode(((NavigationAreaInfos)areas.get(areaIndex)).getAreaCode());
               // Only id, name and code are copied; the area's check flag is not copied.
               provinceAreas.add(area);
            }
         }

         // A province with no matching areas is still added, with an empty area list.
         province.setAreaList(provinceAreas);
         result.add(province);
      }

      return result;
   }
}
