/*
 * A serializable tag model that turns a comma-separated keyword string and a region-dependent
 * category name into a short display list. getTags builds the list once and caches it in tagList,
 * so the arguments of the first call decide the result of every later call. getFirstKeyword reads
 * its first entry, or "" when the list is empty.
 */
package com.belrivel.qbxsreader.tag.model;

import android.text.TextUtils;

import com.brisafen.support.utils.Store;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SimpleTag implements Serializable {
    private String categoryName;
    private String esCategoryName;
    private String enCategoryName;
    private String keyword;
    private List<String> tagList;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getEsCategoryName() {
        return esCategoryName;
    }

    public void setEsCategoryName(String esCategoryName) {
        this.esCategoryName = esCategoryName;
    }

    public String getEnCategoryName() {
        return enCategoryName;
    }

    public void setEnCategoryName(String enCategoryName) {
        this.enCategoryName = enCategoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<String> getTags(boolean withCategory) {
        return getTags(withCategory, 2);
    }

    /**
     * Example: keyword "a,,b,c" with maxSize 2 splits into a, empty, b, c. a is added, the empty
     * part is skipped, b is added, and the loop stops at size 2. The category is prepended
     * afterwards, so with withCategory the list can hold maxSize + 1 items.
     */
    public List<String> getTags(boolean withCategory, int maxSize) {
        if (tagList == null) {
            tagList = new ArrayList<>();
            if (!TextUtils.isEmpty(keyword)) {
                try {
                    String[] array = keyword.split(",");
                    for (String tag : array) {
                        if (tagList.size() >= maxSize) {
                            break;
                        }
                        if (!TextUtils.isEmpty(tag)) {
                            tagList.add(tag);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (withCategory) {
                // The branches fall through. An empty name for the checked region moves on to the
                // next condition, and the English name is the last resort; nothing is prepended if
                // that is empty too.
                if (Store.instance().isCN() && !TextUtils.isEmpty(categoryName)) {
                    tagList.add(0, categoryName);
                } else if (Store.instance().isSpain() && !TextUtils.isEmpty(esCategoryName)) {
                    tagList.add(0, esCategoryName);
                } else {
                    if (!TextUtils.isEmpty(enCategoryName))
                        tagList.add(0, enCategoryName);
                }
            }
        }
        // The cached list itself is returned, so a caller that changes it changes what later calls
        // see.
        return tagList;
    }

    public String getFirstKeyword(boolean withCategory) {
        List<String> list = getTags(withCategory);
        return list.size() > 0 ? list.get(0) : "";
    }
}
