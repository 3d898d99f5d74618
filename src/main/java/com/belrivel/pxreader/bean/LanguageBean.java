/*
 * Describes one language choice, a Locale with a display name, whose selected flag starts from the
 * language setting kept in Store.
 */
package com.belrivel.pxreader.bean;

import com.brisafen.support.utils.Store;

import java.util.Locale;

public class LanguageBean {

    private String name;
    private Locale locale;
    private boolean isSelected;
    private boolean isSystem;

    public LanguageBean(Locale locale, String name) {
        this(locale, name, false);
    }

    /**
     * Selection is decided once here and not refreshed later. The system entry is selected exactly
     * when Store reports the system locale; any other entry is selected only when the system
     * locale is off and the stored locale equals this one. For example, stored French with the
     * system locale off selects only the French entry.
     */
    public LanguageBean(Locale locale, String name, boolean isSystem) {
        this.locale = locale;
        this.name = name;
        this.isSystem = isSystem;
        Store.SPLocale languageLocal = Store.instance().getLanguageLocal();
        boolean systemLocale = Store.instance().isSystemLocale();
        if (isSystem) {
            isSelected = systemLocale ? true : false;
        } else {
            isSelected = (!systemLocale && languageLocal.getLocale().equals(locale));
        }
    }

    public boolean isSystem() {
        return isSystem;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
