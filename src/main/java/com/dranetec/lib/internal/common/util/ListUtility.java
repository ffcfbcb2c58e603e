package com.dranetec.lib.internal.common.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtility {

    /**
     * Consecutive sublists of at most size elements, in order; the last one may be shorter.
     */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        List<List<T>> parts = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) {
            parts.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return parts;
    }
}
