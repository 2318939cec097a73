/*
 * Three-level tree read from a reply: each ListBean has cities, and each CityBean has districts.
 * All three levels share AreaBean, so every level has an id, a name and picker text and can feed a
 * picker wheel directly.
 */
package com.ixvato.jqk.httplib.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Provinces, each with its cities, each with its districts.
 */
public class AreaDataBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class AreaBean implements IPickerViewData {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String getPickerViewText() {
            // Picker wheels show the plain name, and the id is not shown.
            return name;
        }
    }

    public static class ListBean extends AreaBean {
        private List<CityBean> city;

        public List<CityBean> getCity() {
            return city;
        }
    }

    public static class CityBean extends AreaBean {
        private List<AreaBean> district;

        public List<AreaBean> getDistrict() {
            return district;
        }
    }
}
