/*
 * Turns layout resource ids and root-view tags into the binding classes the androidx data-binding
 * runtime asks this mapper for. Static blocks fill two lookups: resource id to a local case
 * number, and tag string back to resource id. getDataBinder first maps the incoming layout id to
 * its case number, then checks that the view's tag names that same layout before building the
 * binding. getLayoutId answers the reverse question from a tag, and convertBrIdToString names
 * binding-variable ids. collectDependencies hands back the mappers of other modules, so layouts
 * not listed here can still be served by them.
 */
package com.belrivel.pxreader;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrivel.pxreader.databinding.ActMainBindingImpl;
import com.belrivel.pxreader.databinding.ActReadHistoryBindingImpl;
import com.belrivel.pxreader.databinding.ActivityBookListWithTagBindingImpl;
import com.belrivel.pxreader.databinding.ActivityBookRateBindingImpl;
import com.belrivel.pxreader.databinding.ActivityGenderInterestSelectBindingImpl;
import com.belrivel.pxreader.databinding.ActivityGoogleRateUsBindingImpl;
import com.belrivel.pxreader.databinding.ActivitySchemeBindingImpl;
import com.belrivel.pxreader.databinding.DialogFragmentBookRateBindingImpl;
import com.belrivel.pxreader.databinding.DialogFragmentDownloadSelectBindingImpl;
import com.belrivel.pxreader.databinding.DialogThemeProgressBindingImpl;
import com.belrivel.pxreader.databinding.FragmentGenderSelectBindingImpl;
import com.belrivel.pxreader.databinding.FragmentInterestSelectBindingImpl;
import com.belrivel.pxreader.databinding.FragmentTabMineBindingImpl;
import com.belrivel.pxreader.databinding.ItemBookListWithTagBindingImpl;
import com.belrivel.pxreader.databinding.ItemDownloadSelectBindingImpl;
import com.belrivel.pxreader.databinding.ItemInterestSelectBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup is a static table filled once when the class or its nested
 * holder is first loaded.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local case numbers start at 1 so that the 0 which SparseIntArray.get returns for an absent key
   * can never clash with a real layout.
   */
  private static final int LAYOUT_ACTMAIN = 1;

  private static final int LAYOUT_ACTREADHISTORY = 2;

  private static final int LAYOUT_ACTIVITYBOOKLISTWITHTAG = 3;

  private static final int LAYOUT_ACTIVITYBOOKRATE = 4;

  private static final int LAYOUT_ACTIVITYGENDERINTERESTSELECT = 5;

  private static final int LAYOUT_ACTIVITYGOOGLERATEUS = 6;

  private static final int LAYOUT_ACTIVITYSCHEME = 7;

  private static final int LAYOUT_DIALOGFRAGMENTBOOKRATE = 8;

  private static final int LAYOUT_DIALOGFRAGMENTDOWNLOADSELECT = 9;

  private static final int LAYOUT_DIALOGTHEMEPROGRESS = 10;

  private static final int LAYOUT_FRAGMENTGENDERSELECT = 11;

  private static final int LAYOUT_FRAGMENTINTERESTSELECT = 12;

  private static final int LAYOUT_FRAGMENTTABMINE = 13;

  private static final int LAYOUT_ITEMBOOKLISTWITHTAG = 14;

  private static final int LAYOUT_ITEMDOWNLOADSELECT = 15;

  private static final int LAYOUT_ITEMINTERESTSELECT = 16;

  /**
   * Translates R.layout ids, which are large and not consecutive, into the small case numbers 1 to
   * 16 used by the switch in getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Every layout constant gets exactly one entry here; a layout left out would make
    // getDataBinder return null for it instead of a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_main, LAYOUT_ACTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_read_history, LAYOUT_ACTREADHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_list_with_tag, LAYOUT_ACTIVITYBOOKLISTWITHTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_rate, LAYOUT_ACTIVITYBOOKRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gender_interest_select, LAYOUT_ACTIVITYGENDERINTERESTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_google_rate_us, LAYOUT_ACTIVITYGOOGLERATEUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scheme, LAYOUT_ACTIVITYSCHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_book_rate, LAYOUT_DIALOGFRAGMENTBOOKRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_download_select, LAYOUT_DIALOGFRAGMENTDOWNLOADSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_theme_progress, LAYOUT_DIALOGTHEMEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gender_select, LAYOUT_FRAGMENTGENDERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_interest_select, LAYOUT_FRAGMENTINTERESTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_mine, LAYOUT_FRAGMENTTABMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_list_with_tag, LAYOUT_ITEMBOOKLISTWITHTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_select, LAYOUT_ITEMDOWNLOADSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interest_select, LAYOUT_ITEMINTERESTSELECT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table comes back as 0, for example a layout owned by a dependency
    // module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids known to this module go on; anything else falls through to the null at the end of
    // the method.
    if(localizedLayoutId > 0) {
      // The root tag carries the layout name plus a configuration suffix and is the second check
      // that the view really was inflated from this layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to a binding, so this fails hard
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId R.layout.act_read_history maps to 2, so the LAYOUT_ACTREADHISTORY case
      // runs and expects the tag "layout/act_read_history_0".
      switch(localizedLayoutId) {
        case  LAYOUT_ACTMAIN: {
          // Compares the constant with the tag, so a tag that is not a String simply fails the
          // check and raises the exception below.
          if("layout/act_main_0".equals(tag)) {
            return new ActMainBindingImpl(component, view);
          }
          // A view tagged for another layout, such as "layout/act_read_history_0" passed with
          // act_main's id, ends here rather than in a mismatched binding.
          throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTREADHISTORY: {
          if("layout/act_read_history_0".equals(tag)) {
            return new ActReadHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_read_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKLISTWITHTAG: {
          if("layout/activity_book_list_with_tag_0".equals(tag)) {
            return new ActivityBookListWithTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_list_with_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKRATE: {
          if("layout/activity_book_rate_0".equals(tag)) {
            return new ActivityBookRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENDERINTERESTSELECT: {
          if("layout/activity_gender_interest_select_0".equals(tag)) {
            return new ActivityGenderInterestSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gender_interest_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOOGLERATEUS: {
          if("layout/activity_google_rate_us_0".equals(tag)) {
            return new ActivityGoogleRateUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_google_rate_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEME: {
          if("layout/activity_scheme_0".equals(tag)) {
            return new ActivitySchemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scheme is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTBOOKRATE: {
          if("layout/dialog_fragment_book_rate_0".equals(tag)) {
            return new DialogFragmentBookRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_book_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTDOWNLOADSELECT: {
          if("layout/dialog_fragment_download_select_0".equals(tag)) {
            return new DialogFragmentDownloadSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_download_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTHEMEPROGRESS: {
          if("layout/dialog_theme_progress_0".equals(tag)) {
            return new DialogThemeProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_theme_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENDERSELECT: {
          if("layout/fragment_gender_select_0".equals(tag)) {
            return new FragmentGenderSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gender_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERESTSELECT: {
          if("layout/fragment_interest_select_0".equals(tag)) {
            return new FragmentInterestSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_interest_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABMINE: {
          if("layout/fragment_tab_mine_0".equals(tag)) {
            return new FragmentTabMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKLISTWITHTAG: {
          if("layout/item_book_list_with_tag_0".equals(tag)) {
            return new ItemBookListWithTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_book_list_with_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADSELECT: {
          if("layout/item_download_select_0".equals(tag)) {
            return new ItemDownloadSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERESTSELECT: {
          if("layout/item_interest_select_0".equals(tag)) {
            return new ItemInterestSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interest_select is invalid. Received: " + tag);
        }
      }
    }
    // A null result means this mapper does not own the layout; it is not an error.
    return null;
  }

  /**
   * Variant for a layout whose bound content has several root views; the first view's tag is the
   * one checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields no binding instead of an index error on views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a known layout without a tag is treated as a hard failure.
        throw new RuntimeException("view must have a tag");
      }
      // None of the 16 layouts is listed for multi-root binding, so no case can match and the
      // method always ends with null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value returned for an unknown tag, so callers cannot tell the
    // two apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_tab_mine_0" returns R.layout.fragment_tab_mine; a tag without the
    // "_0" suffix is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only after the null check, because a missing key comes back as null and unboxing it
    // would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 2 are not keys, so SparseArray.get returns null for them.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity matches the five mappers added below; order follows the add calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Each entry is a fresh instance built on every call; the returned list is not cached here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalletia.app.updater.DataBinderMapperImpl());
    result.add(new com.dalletia.base.DataBinderMapperImpl());
    result.add(new com.dalletia.base.view.DataBinderMapperImpl());
    result.add(new com.dalletia.bindingadapter.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder so this table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is the name for all bindable variables at once; ids 1 and 2 name the two variables
      // that layouts can declare.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Nested holder that is built only when getLayoutId first runs; its 16 keys are the same tags
   * that getDataBinder checks.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Each tag maps back to the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps forward, so the
      // two tables must be changed together.
      sKeys.put("layout/act_main_0", com.belrivel.pxreader.R.layout.act_main);
      sKeys.put("layout/act_read_history_0", com.belrivel.pxreader.R.layout.act_read_history);
      sKeys.put("layout/activity_book_list_with_tag_0", com.belrivel.pxreader.R.layout.activity_book_list_with_tag);
      sKeys.put("layout/activity_book_rate_0", com.belrivel.pxreader.R.layout.activity_book_rate);
      sKeys.put("layout/activity_gender_interest_select_0", com.belrivel.pxreader.R.layout.activity_gender_interest_select);
      sKeys.put("layout/activity_google_rate_us_0", com.belrivel.pxreader.R.layout.activity_google_rate_us);
      sKeys.put("layout/activity_scheme_0", com.belrivel.pxreader.R.layout.activity_scheme);
      sKeys.put("layout/dialog_fragment_book_rate_0", com.belrivel.pxreader.R.layout.dialog_fragment_book_rate);
      sKeys.put("layout/dialog_fragment_download_select_0", com.belrivel.pxreader.R.layout.dialog_fragment_download_select);
      sKeys.put("layout/dialog_theme_progress_0", com.belrivel.pxreader.R.layout.dialog_theme_progress);
      sKeys.put("layout/fragment_gender_select_0", com.belrivel.pxreader.R.layout.fragment_gender_select);
      sKeys.put("layout/fragment_interest_select_0", com.belrivel.pxreader.R.layout.fragment_interest_select);
      sKeys.put("layout/fragment_tab_mine_0", com.belrivel.pxreader.R.layout.fragment_tab_mine);
      sKeys.put("layout/item_book_list_with_tag_0", com.belrivel.pxreader.R.layout.item_book_list_with_tag);
      sKeys.put("layout/item_download_select_0", com.belrivel.pxreader.R.layout.item_download_select);
      sKeys.put("layout/item_interest_select_0", com.belrivel.pxreader.R.layout.item_interest_select);
    }
  }
}
