package com.belrivel.qbxsreader.bookstore.data.bean;

import java.util.List;

/**
 * 频道分类 (/api/category/man, /api/category/woman).
 */
public class CategoryByChannel {
    private List<Categories> categories;

    public List<Categories> getCategories() {
        return categories;
    }

    /**
     * One category; a Categories without levelOneCategory stands for "all".
     */
    public static class Categories {
        private LevelOneCategory levelOneCategory;

        public LevelOneCategory getLevelOneCategory() {
            return levelOneCategory;
        }
    }

    /**
     * The category's id and its Chinese, English and Spanish names.
     */
    public static class LevelOneCategory {
        private String id;
        private String name;
        private String enName;
        private String esName;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEnName() {
            return enName;
        }

        public String getEsName() {
            return esName;
        }
    }
}
