/*
 * Holds the locally shipped ad setup: a wrapper over the platform list, and a map from (ad type,
 * index) keys to each position's placement ids. The list and the map are stored as given; nothing
 * is copied or checked.
 */
package com.belrivel.adsdk.support.entity;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/** The ad platforms and ad positions the app ships with. */
public class AdLocalPlatformConfig {
    private final LocalAdPlatformWrapper localAdPlatformWrapper;
    private final Map<AdPositionLocalKey, AdPositionWrapperBean> adPositionMap;

    public AdLocalPlatformConfig(List<AdPlatformBean> platforms, Map<AdPositionLocalKey, AdPositionWrapperBean> adPositionMap) {
        // A null platform list leaves the wrapper null, so callers of getLocalAdPlatformWrapper
        // must handle null. An empty list still gets a wrapper.
        this.localAdPlatformWrapper = platforms == null ? null : new LocalAdPlatformWrapper(platforms);
        this.adPositionMap = adPositionMap;
    }

    public LocalAdPlatformWrapper getLocalAdPlatformWrapper() {
        return localAdPlatformWrapper;
    }

    public Map<AdPositionLocalKey, AdPositionWrapperBean> getAdPositionMap() {
        return adPositionMap;
    }

    public static class LocalAdPlatformWrapper {
        private final List<AdPlatformBean> data;

        LocalAdPlatformWrapper(List<AdPlatformBean> data) {
            this.data = data;
        }

        public List<AdPlatformBean> getData() {
            return data;
        }
    }

    /** An ad position: its kind and its index among the positions of that kind. */
    public static final class AdPositionLocalKey {
        public static final String REWARD = "reward";
        public static final String INTERSTITIAL = "interstitial";
        public static final String BANNER = "banner";
        public static final String INFORMATION = "information";

        private final String adType;
        private final int index;

        public AdPositionLocalKey(String adType, int index) {
            this.adType = adType;
            this.index = index;
        }

        @Override
        public boolean equals(Object o) {
            // Two keys match only when both the index and adType agree; two null adTypes count as
            // equal. For example, a new ("reward", 1) key finds the position stored under
            // ("reward", 1), but ("reward", 0) does not.
            return o instanceof AdPositionLocalKey && index == ((AdPositionLocalKey) o).index
                    && Objects.equals(adType, ((AdPositionLocalKey) o).adType);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, which keeps HashMap lookups in
            // adPositionMap consistent.
            return Objects.hash(adType, index);
        }
    }
}
