/*
 * One process-wide instance, created when Holder is first loaded, whose public mutable fields
 * collect domain lists, a filter URL and local search links.
 */
package com.xa.transcode.cache;

import com.xa.transcode.bean.XADomain;

import java.util.ArrayList;
import java.util.List;

public final class DomainCache {

    public static final class Holder {

        /**
         * Class initialisation of Holder creates this instance once, on first getInstance call.
         */
        private static final DomainCache instance = new DomainCache();

        public static DomainCache getInstance() {
            return instance;
        }
    }

    // 过滤URL
    public String filterUrl = "";
    // 转码域名
    public List<XADomain> transcodeDomains = new ArrayList<>(1);
    // 禁止域名
    public List<XADomain> forbiddenDomains = new ArrayList<>(1);
    // 本地连接  做搜索
    public List<String> localSearchLinks = new ArrayList<>();
}
