/*
 * Builds the fixed list of crop ratio entries, in the order the bottom menu shows them.
 */
package com.cyvilix.anime.camera.photo_character.model;

import android.content.Context;

import com.cyvilix.anime.camera.photo_character.R;

import java.util.ArrayList;
import java.util.List;

public class MenuLoad {
    Context context;

    public MenuLoad(Context context) {
        this.context = context;
    }

    /**
     * The crop ratios; the ids are the cases of CropActivity's menu switch.
     */
    public List<BottomMenuModel> getBottomMenuCropList() {
        // Ids run from 1 to 12 in list order, so each id is its position plus one. Every label
        // except Free is width:height: 16:9 is landscape and 9:16 is its portrait counterpart.
        // CropActivityTest reads the expected ratio from these labels.
        List<BottomMenuModel> list = new ArrayList<>();
        list.add(new BottomMenuModel(1, R.drawable.ic_ratio_free, "Free"));
        list.add(new BottomMenuModel(2, R.drawable.ic_ratio_1_1, "1:1"));
        list.add(new BottomMenuModel(3, R.drawable.ic_ratio_2_1, "2:1"));
        list.add(new BottomMenuModel(4, R.drawable.ic_ratio_3_2, "3:2"));
        list.add(new BottomMenuModel(5, R.drawable.ic_ratio_2_3, "2:3"));
        list.add(new BottomMenuModel(6, R.drawable.ic_ratio_4_3, "4:3"));
        list.add(new BottomMenuModel(7, R.drawable.ic_ratio_5_4, "5:4"));
        list.add(new BottomMenuModel(8, R.drawable.ic_ratio_4_5, "4:5"));
        list.add(new BottomMenuModel(9, R.drawable.ic_ratio_7_5, "7:5"));
        list.add(new BottomMenuModel(10, R.drawable.ic_ratio_5_7, "5:7"));
        list.add(new BottomMenuModel(11, R.drawable.ic_ratio_16_9, "16:9"));
        list.add(new BottomMenuModel(12, R.drawable.ic_ratio_9_16, "9:16"));
        return list;
    }
}
