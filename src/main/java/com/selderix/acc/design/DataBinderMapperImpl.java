/*
 * Resolves Android layout resource ids to the data binding class for that layout, and turns layout
 * tag strings back into resource ids. Lookups run in two steps: INTERNAL_LAYOUT_ID_LOOKUP maps an
 * R.layout id to a small local id from 1 to 36, and a switch on that local id checks the root
 * view's tag and builds the matching BindingImpl. InnerLayoutIdLookup.sKeys holds the reverse map
 * from tag string to R.layout id for getLayoutId. The two static tables, the constants and the
 * switch all list the same 36 layouts and must be kept in step. collectDependencies hands back the
 * mappers of four other packages.
 */
package com.selderix.acc.design;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.databinding.AdapterAppBindingImpl;
import com.selderix.acc.design.databinding.AdapterEditableTextListBindingImpl;
import com.selderix.acc.design.databinding.AdapterEditableTextMapBindingImpl;
import com.selderix.acc.design.databinding.AdapterFileBindingImpl;
import com.selderix.acc.design.databinding.AdapterLogMessageBindingImpl;
import com.selderix.acc.design.databinding.AdapterProfileBindingImpl;
import com.selderix.acc.design.databinding.AdapterProfileProviderBindingImpl;
import com.selderix.acc.design.databinding.AdapterProviderBindingImpl;
import com.selderix.acc.design.databinding.AdapterSideloadProviderBindingImpl;
import com.selderix.acc.design.databinding.CommonRecyclerListBindingImpl;
import com.selderix.acc.design.databinding.ComponentActionLabelBindingImpl;
import com.selderix.acc.design.databinding.ComponentActionTextFieldBindingImpl;
import com.selderix.acc.design.databinding.ComponentLargeActionLabelBindingImpl;
import com.selderix.acc.design.databinding.DesignAboutBindingImpl;
import com.selderix.acc.design.databinding.DesignAccessControlBindingImpl;
import com.selderix.acc.design.databinding.DesignAppCrashedBindingImpl;
import com.selderix.acc.design.databinding.DesignFilesBindingImpl;
import com.selderix.acc.design.databinding.DesignLogcatBindingImpl;
import com.selderix.acc.design.databinding.DesignLogsBindingImpl;
import com.selderix.acc.design.databinding.DesignNewProfileBindingImpl;
import com.selderix.acc.design.databinding.DesignProfilesBindingImpl;
import com.selderix.acc.design.databinding.DesignPropertiesBindingImpl;
import com.selderix.acc.design.databinding.DesignProvidersBindingImpl;
import com.selderix.acc.design.databinding.DesignSettingsBindingImpl;
import com.selderix.acc.design.databinding.DesignSettingsCommonBindingImpl;
import com.selderix.acc.design.databinding.DialogEditableMapTextFieldBindingImpl;
import com.selderix.acc.design.databinding.DialogFetchStatusBindingImpl;
import com.selderix.acc.design.databinding.DialogFilesMenuBindingImpl;
import com.selderix.acc.design.databinding.DialogPreferenceListBindingImpl;
import com.selderix.acc.design.databinding.DialogProfilesMenuBindingImpl;
import com.selderix.acc.design.databinding.DialogSearchBindingImpl;
import com.selderix.acc.design.databinding.DialogTextFieldBindingImpl;
import com.selderix.acc.design.databinding.PreferenceCategoryBindingImpl;
import com.selderix.acc.design.databinding.PreferenceClickableBindingImpl;
import com.selderix.acc.design.databinding.PreferenceSwitchBindingImpl;
import com.selderix.acc.design.databinding.PreferenceTipsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper contract; it holds no instance state, so every instance
 * reads the same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats a result of 0 as "layout not handled here". A layout given local id 0
   * could never be bound.
   */
  private static final int LAYOUT_ADAPTERAPP = 1;

  private static final int LAYOUT_ADAPTEREDITABLETEXTLIST = 2;

  private static final int LAYOUT_ADAPTEREDITABLETEXTMAP = 3;

  private static final int LAYOUT_ADAPTERFILE = 4;

  private static final int LAYOUT_ADAPTERLOGMESSAGE = 5;

  private static final int LAYOUT_ADAPTERPROFILE = 6;

  private static final int LAYOUT_ADAPTERPROFILEPROVIDER = 7;

  private static final int LAYOUT_ADAPTERPROVIDER = 8;

  private static final int LAYOUT_ADAPTERSIDELOADPROVIDER = 9;

  private static final int LAYOUT_COMMONRECYCLERLIST = 10;

  private static final int LAYOUT_COMPONENTACTIONLABEL = 11;

  private static final int LAYOUT_COMPONENTACTIONTEXTFIELD = 12;

  private static final int LAYOUT_COMPONENTLARGEACTIONLABEL = 13;

  private static final int LAYOUT_DESIGNABOUT = 14;

  private static final int LAYOUT_DESIGNACCESSCONTROL = 15;

  private static final int LAYOUT_DESIGNAPPCRASHED = 16;

  private static final int LAYOUT_DESIGNFILES = 17;

  private static final int LAYOUT_DESIGNLOGCAT = 18;

  private static final int LAYOUT_DESIGNLOGS = 19;

  private static final int LAYOUT_DESIGNNEWPROFILE = 20;

  private static final int LAYOUT_DESIGNPROFILES = 21;

  private static final int LAYOUT_DESIGNPROPERTIES = 22;

  /**
   * Each constant must be unique, since the switch in getDataBinder uses them as case labels and
   * the compiler rejects duplicate labels.
   */
  private static final int LAYOUT_DESIGNPROVIDERS = 23;

  private static final int LAYOUT_DESIGNSETTINGS = 24;

  private static final int LAYOUT_DESIGNSETTINGSCOMMON = 25;

  private static final int LAYOUT_DIALOGEDITABLEMAPTEXTFIELD = 26;

  private static final int LAYOUT_DIALOGFETCHSTATUS = 27;

  private static final int LAYOUT_DIALOGFILESMENU = 28;

  private static final int LAYOUT_DIALOGPREFERENCELIST = 29;

  private static final int LAYOUT_DIALOGPROFILESMENU = 30;

  private static final int LAYOUT_DIALOGSEARCH = 31;

  private static final int LAYOUT_DIALOGTEXTFIELD = 32;

  private static final int LAYOUT_PREFERENCECATEGORY = 33;

  private static final int LAYOUT_PREFERENCECLICKABLE = 34;

  private static final int LAYOUT_PREFERENCESWITCH = 35;

  /**
   * The highest local id equals the number of layouts, 36, which is also the initial capacity
   * passed to both lookup tables.
   */
  private static final int LAYOUT_PREFERENCETIPS = 36;

  /**
   * Public and static, so it is filled once when the class is initialised and shared by all
   * instances. It is keyed by the R.layout integer, not by the layout name.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Each put links one R.layout id to its local id. A second put with the same R.layout id would
    // silently replace the first mapping, so every layout must appear exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_app, LAYOUT_ADAPTERAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_editable_text_list, LAYOUT_ADAPTEREDITABLETEXTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_editable_text_map, LAYOUT_ADAPTEREDITABLETEXTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_file, LAYOUT_ADAPTERFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_log_message, LAYOUT_ADAPTERLOGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_profile, LAYOUT_ADAPTERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_profile_provider, LAYOUT_ADAPTERPROFILEPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_provider, LAYOUT_ADAPTERPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_sideload_provider, LAYOUT_ADAPTERSIDELOADPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_recycler_list, LAYOUT_COMMONRECYCLERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_action_label, LAYOUT_COMPONENTACTIONLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_action_text_field, LAYOUT_COMPONENTACTIONTEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_large_action_label, LAYOUT_COMPONENTLARGEACTIONLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_about, LAYOUT_DESIGNABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_access_control, LAYOUT_DESIGNACCESSCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_app_crashed, LAYOUT_DESIGNAPPCRASHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_files, LAYOUT_DESIGNFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_logcat, LAYOUT_DESIGNLOGCAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_logs, LAYOUT_DESIGNLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_new_profile, LAYOUT_DESIGNNEWPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_profiles, LAYOUT_DESIGNPROFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_properties, LAYOUT_DESIGNPROPERTIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_providers, LAYOUT_DESIGNPROVIDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_settings, LAYOUT_DESIGNSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_settings_common, LAYOUT_DESIGNSETTINGSCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_editable_map_text_field, LAYOUT_DIALOGEDITABLEMAPTEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fetch_status, LAYOUT_DIALOGFETCHSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_files_menu, LAYOUT_DIALOGFILESMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_preference_list, LAYOUT_DIALOGPREFERENCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_profiles_menu, LAYOUT_DIALOGPROFILESMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_search, LAYOUT_DIALOGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_text_field, LAYOUT_DIALOGTEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_category, LAYOUT_PREFERENCECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_clickable, LAYOUT_PREFERENCECLICKABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_switch, LAYOUT_PREFERENCESWITCH);
    // A new layout needs a line here, a constant, a switch case and an sKeys entry. If this line
    // were missing, getDataBinder would return null for that layout even though the other tables
    // know it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_tips, LAYOUT_PREFERENCETIPS);
  }

  /**
   * Builds the binding for a layout with a single root view. It maps layoutId to a local id,
   * checks the root's tag, and constructs the matching BindingImpl with the given component and
   * view. A layout id that this module does not list gives null, not an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted layoutId gives 0 here, because that is SparseIntArray's default for an absent
    // key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids are handled here, and only they read the view's tag. Any other value
    // skips straight to the null return.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known. An untagged view for a foreign layout
      // therefore returns null instead of throwing.
      final Object tag = view.getTag();
      // A listed layout whose root view carries no tag is treated as an error: a RuntimeException
      // is thrown, and null is not returned.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so no case falls through and none
      // reaches the final null return. The switch has no default branch, because the lookup only
      // ever yields the 36 listed ids.
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERAPP: {
          // The string literal is the receiver of equals, so a tag of any non-String type simply
          // fails to match instead of causing a cast error. The match is exact and case-sensitive.
          if ("layout/adapter_app_0".equals(tag)) {
            return new AdapterAppBindingImpl(component, view);
          }
          // A wrong tag is reported with the received value appended, so the message shows what
          // the view actually carried.
          throw new IllegalArgumentException("The tag for adapter_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTEREDITABLETEXTLIST: {
          if ("layout/adapter_editable_text_list_0".equals(tag)) {
            return new AdapterEditableTextListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_editable_text_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTEREDITABLETEXTMAP: {
          if ("layout/adapter_editable_text_map_0".equals(tag)) {
            return new AdapterEditableTextMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_editable_text_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERFILE: {
          if ("layout/adapter_file_0".equals(tag)) {
            return new AdapterFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERLOGMESSAGE: {
          if ("layout/adapter_log_message_0".equals(tag)) {
            return new AdapterLogMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_log_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPROFILE: {
          if ("layout/adapter_profile_0".equals(tag)) {
            return new AdapterProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPROFILEPROVIDER: {
          if ("layout/adapter_profile_provider_0".equals(tag)) {
            return new AdapterProfileProviderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_profile_provider is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPROVIDER: {
          if ("layout/adapter_provider_0".equals(tag)) {
            return new AdapterProviderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_provider is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSIDELOADPROVIDER: {
          if ("layout/adapter_sideload_provider_0".equals(tag)) {
            return new AdapterSideloadProviderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_sideload_provider is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONRECYCLERLIST: {
          if ("layout/common_recycler_list_0".equals(tag)) {
            return new CommonRecyclerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_recycler_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTACTIONLABEL: {
          if ("layout/component_action_label_0".equals(tag)) {
            return new ComponentActionLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_action_label is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTACTIONTEXTFIELD: {
          if ("layout/component_action_text_field_0".equals(tag)) {
            return new ComponentActionTextFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_action_text_field is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTLARGEACTIONLABEL: {
          if ("layout/component_large_action_label_0".equals(tag)) {
            return new ComponentLargeActionLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_large_action_label is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNABOUT: {
          if ("layout/design_about_0".equals(tag)) {
            return new DesignAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_about is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNACCESSCONTROL: {
          if ("layout/design_access_control_0".equals(tag)) {
            return new DesignAccessControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_access_control is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNAPPCRASHED: {
          if ("layout/design_app_crashed_0".equals(tag)) {
            return new DesignAppCrashedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_app_crashed is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNFILES: {
          if ("layout/design_files_0".equals(tag)) {
            return new DesignFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_files is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNLOGCAT: {
          if ("layout/design_logcat_0".equals(tag)) {
            return new DesignLogcatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_logcat is invalid. Received: " + tag);
        }
        // For example, layoutId R.layout.design_logs looks up local id 19 and lands here. A root
        // tagged "layout/design_logs_0" yields a new DesignLogsBindingImpl, while a tag of
        // "layout/design_logs" fails equals and throws IllegalArgumentException.
        case  LAYOUT_DESIGNLOGS: {
          if ("layout/design_logs_0".equals(tag)) {
            return new DesignLogsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_logs is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNNEWPROFILE: {
          if ("layout/design_new_profile_0".equals(tag)) {
            return new DesignNewProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_new_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNPROFILES: {
          if ("layout/design_profiles_0".equals(tag)) {
            return new DesignProfilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_profiles is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNPROPERTIES: {
          if ("layout/design_properties_0".equals(tag)) {
            return new DesignPropertiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_properties is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNPROVIDERS: {
          if ("layout/design_providers_0".equals(tag)) {
            return new DesignProvidersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_providers is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNSETTINGS: {
          if ("layout/design_settings_0".equals(tag)) {
            return new DesignSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNSETTINGSCOMMON: {
          if ("layout/design_settings_common_0".equals(tag)) {
            return new DesignSettingsCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_settings_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITABLEMAPTEXTFIELD: {
          if ("layout/dialog_editable_map_text_field_0".equals(tag)) {
            return new DialogEditableMapTextFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_editable_map_text_field is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFETCHSTATUS: {
          if ("layout/dialog_fetch_status_0".equals(tag)) {
            return new DialogFetchStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fetch_status is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILESMENU: {
          if ("layout/dialog_files_menu_0".equals(tag)) {
            return new DialogFilesMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_files_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPREFERENCELIST: {
          if ("layout/dialog_preference_list_0".equals(tag)) {
            return new DialogPreferenceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_preference_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROFILESMENU: {
          if ("layout/dialog_profiles_menu_0".equals(tag)) {
            return new DialogProfilesMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profiles_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSEARCH: {
          if ("layout/dialog_search_0".equals(tag)) {
            return new DialogSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEXTFIELD: {
          if ("layout/dialog_text_field_0".equals(tag)) {
            return new DialogTextFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_text_field is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCECATEGORY: {
          if ("layout/preference_category_0".equals(tag)) {
            return new PreferenceCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_category is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCECLICKABLE: {
          if ("layout/preference_clickable_0".equals(tag)) {
            return new PreferenceClickableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_clickable is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCESWITCH: {
          if ("layout/preference_switch_0".equals(tag)) {
            return new PreferenceSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_switch is invalid. Received: " + tag);
        }
        // Local id 36, the last entry, follows the same pattern as every case above: an exact tag
        // match or an exception.
        case  LAYOUT_PREFERENCETIPS: {
          if ("layout/preference_tips_0".equals(tag)) {
            return new PreferenceTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_tips is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local id is 0, meaning the layoutId is not one of the 36 layouts
    // listed in this class.
    return null;
  }

  /**
   * Variant for a layout given as several root views. Every path returns null. The only other
   * outcome is a RuntimeException, thrown when the layout is listed here and the first view has no
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same 0-means-unknown rule as the single-view method applies here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other entries of the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // After the tag check, null is returned whether or not the layout was recognised.
    return null;
  }

  /**
   * Reverse lookup from a tag string, such as "layout/dialog_search_0", to its R.layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. This is the same value as for an unknown
    // tag, so callers cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here triggers its static initialiser, following
    // Java's class-initialisation rules, so sKeys is filled by the time get runs.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Returning tmpVal directly for an unknown tag would
    // throw a NullPointerException when converting null to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns a new list on each call, holding one mapper for the androidx baseAdapters package and
   * one each for the common, core and service packages. The list is built fresh each time, so a
   * caller that changes it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The packages are fully qualified because each defines a class with this same simple name,
    // which a plain import would clash with.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selderix.acc.common.DataBinderMapperImpl());
    result.add(new com.selderix.acc.core.DataBinderMapperImpl());
    result.add(new com.selderix.acc.service.DataBinderMapperImpl());
    return result;
  }

  /**
   * An abstract static holder that is never instantiated. It exists only to own sKeys, and its
   * table is built on first use, not when the outer class loads.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * Maps each tag string to its R.layout id, the inverse of the tag test in getDataBinder. It is
     * public and mutable, so every caller sees any change made to it.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Each key is exactly the literal that the matching switch case compares against. If the two
      // spellings drift apart, getLayoutId and getDataBinder disagree about the same layout.
      sKeys.put("layout/adapter_app_0", R.layout.adapter_app);
      sKeys.put("layout/adapter_editable_text_list_0", R.layout.adapter_editable_text_list);
      sKeys.put("layout/adapter_editable_text_map_0", R.layout.adapter_editable_text_map);
      sKeys.put("layout/adapter_file_0", R.layout.adapter_file);
      sKeys.put("layout/adapter_log_message_0", R.layout.adapter_log_message);
      sKeys.put("layout/adapter_profile_0", R.layout.adapter_profile);
      sKeys.put("layout/adapter_profile_provider_0", R.layout.adapter_profile_provider);
      sKeys.put("layout/adapter_provider_0", R.layout.adapter_provider);
      sKeys.put("layout/adapter_sideload_provider_0", R.layout.adapter_sideload_provider);
      sKeys.put("layout/common_recycler_list_0", R.layout.common_recycler_list);
      sKeys.put("layout/component_action_label_0", R.layout.component_action_label);
      sKeys.put("layout/component_action_text_field_0", R.layout.component_action_text_field);
      sKeys.put("layout/component_large_action_label_0", R.layout.component_large_action_label);
      sKeys.put("layout/design_about_0", R.layout.design_about);
      sKeys.put("layout/design_access_control_0", R.layout.design_access_control);
      sKeys.put("layout/design_app_crashed_0", R.layout.design_app_crashed);
      sKeys.put("layout/design_files_0", R.layout.design_files);
      sKeys.put("layout/design_logcat_0", R.layout.design_logcat);
      sKeys.put("layout/design_logs_0", R.layout.design_logs);
      sKeys.put("layout/design_new_profile_0", R.layout.design_new_profile);
      sKeys.put("layout/design_profiles_0", R.layout.design_profiles);
      sKeys.put("layout/design_properties_0", R.layout.design_properties);
      sKeys.put("layout/design_providers_0", R.layout.design_providers);
      sKeys.put("layout/design_settings_0", R.layout.design_settings);
      sKeys.put("layout/design_settings_common_0", R.layout.design_settings_common);
      sKeys.put("layout/dialog_editable_map_text_field_0", R.layout.dialog_editable_map_text_field);
      sKeys.put("layout/dialog_fetch_status_0", R.layout.dialog_fetch_status);
      sKeys.put("layout/dialog_files_menu_0", R.layout.dialog_files_menu);
      sKeys.put("layout/dialog_preference_list_0", R.layout.dialog_preference_list);
      sKeys.put("layout/dialog_profiles_menu_0", R.layout.dialog_profiles_menu);
      sKeys.put("layout/dialog_search_0", R.layout.dialog_search);
      sKeys.put("layout/dialog_text_field_0", R.layout.dialog_text_field);
      sKeys.put("layout/preference_category_0", R.layout.preference_category);
      sKeys.put("layout/preference_clickable_0", R.layout.preference_clickable);
      sKeys.put("layout/preference_switch_0", R.layout.preference_switch);
      // The last of 36 entries. A tag missing from this map makes getLayoutId return 0 for it.
      sKeys.put("layout/preference_tips_0", R.layout.preference_tips);
    }
  }
}
