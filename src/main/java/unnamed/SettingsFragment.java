/*
 * Builds the settings preference screen from an XML resource and attaches listeners to specific
 * preferences by key. It also fills the language list, runs a consent check for users who are not
 * ad-free, and manages two native ad preferences. Only the second ad preference is loaded, through
 * loadNativeAd. removeNativeAd takes it away for ad-free users, and onDestroy releases any
 * NativeAd still held by either preference. While registered, a change to one of a fixed set of
 * keys sends an update broadcast inside the app's own package, but only when the hosting activity
 * reports its service running.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.jalrito.advertisement.ads.support.Preference.NativeAdPreferenceCompat;
import com.jalrito.draw.SettingActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Listens for preference changes while registered. onResume registers it and onPause unregisters it on the same
 * screen's SharedPreferences.
 */
public class SettingsFragment extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	/**
	 * Created in onCreatePreferences before loadNativeAd and the ad-free check, both of which call
	 * isAdFree on it.
	 */
	public SharedPreferenceStore preferenceStore;
	/**
	 * Removed from the screen as soon as it is found, but the field keeps the reference so
	 * onDestroy can still release its ad.
	 */
	public NativeAdPreferenceCompat nativeAdPref1;
	public NativeAdPreferenceCompat nativeAdPref2;
	public Preference adChoicePref;
	public SwitchPreferenceCompat minimalInterfacePref;
	public SettingActivity settingsActivity;
	
	/**
	 * Set to true when loadNativeAd starts a request; while it is true, later calls return at
	 * once.
	 */
	public boolean adLoading;

	public ConsentInformation consentInfo;
	
	public ListPreference languagePref;

	public ThemeManager languageHelper;
	
	/**
	 * Changing one of these keys triggers the service update broadcast. Changes to any other key
	 * are only logged.
	 */
	public final List<String> broadcastKeys = Arrays.asList(
		"setting_check",
		"undo_check",
		"redo_check",
		"shape_check",
		"layer_check",
		"vib_check",
		"corner_check",
		"show_toast"
	);
	
	@Override
	public final void onResume() {
		super.onResume();
		// shared preferences of the current preference screen
		PreferenceManager manager = getPreferenceScreen().getPreferenceManager();
		SharedPreferences preferences = manager != null ? manager.getSharedPreferences() : null;
		preferences.registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public final void onPause() {
		super.onPause();
		PreferenceManager manager = getPreferenceScreen().getPreferenceManager();
		SharedPreferences preferences = manager != null ? manager.getSharedPreferences() : null;
		preferences.unregisterOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		// enable the options menu
		setHasOptionsMenu(true);
		
		ThemeManager.init(getActivity());
		languageHelper = ThemeManager.instance;
		int xmlId = XmlResources.setting_preference;
		
		PreferenceManager manager = getPreferenceManager();
		if (manager != null) {
			//new preference
			addPreferencesFromResource(xmlId);
			
			preferenceStore = new SharedPreferenceStore(getActivity(), 20);
			nativeAdPref1 = (NativeAdPreferenceCompat) findPreference("native_pref_ad1");
			if(nativeAdPref1 != null)
				getPreferenceScreen().removePreference(nativeAdPref1);
			nativeAdPref2 = (NativeAdPreferenceCompat) findPreference("native_pref_ad2");
			// Loading is started only when the second ad preference exists; loadNativeAd checks
			// this again along with its other guards.
			if(nativeAdPref2 != null)
				loadNativeAd();
			adChoicePref = getPreferenceScreen().findPreference("preference_ad_choice");
			
			consentInfo = UserMessagingPlatform.getConsentInformation(requireActivity());
			// Ad-free users lose the ad-choice entry. Otherwise, status 0 requests a consent
			// update asynchronously. Any other status reports canShowAds (status other than 1) at
			// once to the listener.
			if(preferenceStore.isAdFree()) {
				PreferenceGroup category = (PreferenceCategory) findPreference("general_settings");
				if(category != null)
					category.removePreference(adChoicePref);
			}
			else {
				FragmentActivity activity = getActivity();
				SettingsListener listener = new SettingsListener(this, 1);
				ConsentDebugSettings.Builder settingsBuilder = new ConsentDebugSettings.Builder(activity);
				ConsentRequestParameters.Builder paramsBuilder = new ConsentRequestParameters.Builder();
				paramsBuilder.setConsentDebugSettings(settingsBuilder.build());
				ConsentRequestParameters params = paramsBuilder.build();
				ConsentInformation info = consentInfo;
				if (info.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN) {
					// The status is read again inside the success callback, so the result reflects
					// the updated status. A failed update reports false.
					info.requestConsentInfoUpdate(activity, params, () -> listener.onResult(info.getConsentStatus() != ConsentInformation.ConsentStatus.NOT_REQUIRED),
						error -> listener.onResult(false));
				} else {
					boolean canShowAds = info.getConsentStatus() != ConsentInformation.ConsentStatus.NOT_REQUIRED;
					listener.onResult(canShowAds);
				}
			}
			
			minimalInterfacePref = (SwitchPreferenceCompat) findPreference("minimal_interface");
			minimalInterfacePref.setOnPreferenceChangeListener(new SettingsListener(this, 2));
			Preference app_intro = getPreferenceScreen().findPreference("app_intro");
			app_intro.setOnPreferenceClickListener(new AppIntroClickListener(19, this));
			
			// Each switch is optional, so a missing key is skipped. Each one gets its own instance
			// of the shared listener class, with index 0, 1 or 2.
			SwitchPreferenceCompat box = (SwitchPreferenceCompat) getPreferenceScreen().findPreference("corner_check");
			if (box != null) {
				box.setOnPreferenceChangeListener(new SwitchChangeListener(this, box, 0));
			}
			SwitchPreferenceCompat box2 = (SwitchPreferenceCompat) getPreferenceScreen().findPreference("redo_check");
			if (box2 != null) {
				box2.setOnPreferenceChangeListener(new SwitchChangeListener(this, box2, 1));
			}
			SwitchPreferenceCompat box3 = (SwitchPreferenceCompat) getPreferenceScreen().findPreference("vib_check");
			if (box3 != null) {
				box3.setOnPreferenceChangeListener(new SwitchChangeListener(this, box3, 2));
			}
			
			languagePref = (ListPreference) getPreferenceScreen().findPreference("language_setting");
			// languagePref must be assigned first, because initLanguageSection dereferences it.
			initLanguageSection();
			languagePref.setOnPreferenceChangeListener(new LanguageChangeListener(21, this));
			
			PreferenceGroup screenGroup = getPreferenceScreen();
			Preference sharePreference = screenGroup == null ? null : screenGroup.findPreference("preference_share");
			sharePreference.setOnPreferenceClickListener(new SettingsListener(this, 3));
			// The early return skips the failure below, which is reached only when
			// getPreferenceManager() returns null.
			return;
		}
		Preconditions.fail("This should be called after super.onCreate.");
	}
	
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// onSharedPreferenceChanged relies on this cast activity for isServiceRunning.
		settingsActivity = (SettingActivity) getActivity();
	}
	
	private void initLanguageSection() {
		Context context = getActivity();
		// The position of each name is its stored value: entry i gets the value String.valueOf(i).
		// With these 23 names, "0" selects automatic, "6" english and "22" bulgarian.
		CharSequence[] languageList = {
			context.getResources().getString(StringIds.automatic),
			context.getResources().getString(StringIds.indonesian),
			context.getResources().getString(StringIds.malay),
			context.getResources().getString(StringIds.czech),
			context.getResources().getString(StringIds.danish),
			context.getResources().getString(StringIds.deutsch),
			context.getResources().getString(StringIds.english),
			context.getResources().getString(StringIds.spanish),
			context.getResources().getString(StringIds.french),
			context.getResources().getString(StringIds.italian),
			context.getResources().getString(StringIds.korean),
			context.getResources().getString(StringIds.norsk),
			context.getResources().getString(StringIds.polish),
			context.getResources().getString(StringIds.portuguese),
			context.getResources().getString(StringIds.turkish),
			context.getResources().getString(StringIds.vietnam),
			context.getResources().getString(StringIds.russian),
			context.getResources().getString(StringIds.japanese),
			context.getResources().getString(StringIds.traditional_chinese),
			context.getResources().getString(StringIds.simplified_chinese),
			context.getResources().getString(StringIds.greek),
			context.getResources().getString(StringIds.thai),
			context.getResources().getString(StringIds.bulgarian)
		};
		CharSequence[] entryList = new CharSequence[languageList.length];
		for (int i = 0; i < entryList.length; i++) {
			entryList[i] = String.valueOf(i);
		}
		
		// Set entries and currently selected entry
		languagePref.setEntries(languageList);
		languagePref.setEntryValues(entryList);
		// A missing stored value selects the first entry.
		if (languagePref.getValue() == null) {
			languagePref.setValue("0");
		}
		// Clamps a stored index that is past the end. For example, "30" with 23 entries becomes
		// "22". The stored value must be a decimal integer string for parseInt to accept it.
		if (Integer.parseInt(languagePref.getValue()) >= languageList.length){
			languagePref.setValue(String.valueOf(languageList.length - 1));
		}
		
	}
	
	@Override
	public final void onDestroy() {
		// Both ad preferences are released the same way: the loaded NativeAd is destroyed, then
		// the loader is dropped and adLoaded is cleared. The superclass call comes last.
		NativeAdPreferenceCompat adPref1 = nativeAdPref1;
		if (adPref1 != null) {
			NativeAdLoader loader = adPref1.adLoader;
			if (loader != null) {
				NativeAd nativeAd = loader.nativeAd;
				if (nativeAd != null) {
					nativeAd.destroy();
				}
			}
			adPref1.adLoader = null;
			adPref1.adLoaded = false;
		}
		NativeAdPreferenceCompat adPref2 = nativeAdPref2;
		if (adPref2 != null) {
			NativeAdLoader loader = adPref2.adLoader;
			if (loader != null) {
				NativeAd nativeAd = loader.nativeAd;
				if (nativeAd != null) {
					nativeAd.destroy();
				}
			}
			adPref2.adLoader = null;
			adPref2.adLoaded = false;
		}
		super.onDestroy();
	}
	
	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Logger.tree.i("onSharedPreferenceChanged %s", key);
		// Both conditions must hold. setPackage limits delivery of the broadcast to receivers in
		// this app's own package.
		if (broadcastKeys.contains(key) && settingsActivity.isServiceRunning()) {
			Intent intent = new Intent();
			intent.setPackage(requireContext().getPackageName());
			intent.setAction("main_service_api");
			intent.putExtra("CONTROL_SERVICE", "UPDATE");
			requireContext().sendBroadcast(intent);
		}
	}
	
	public final void loadNativeAd() {
		// Does nothing if there is no ad preference, a load was started earlier, or getActivity() is null.
		if (nativeAdPref2 != null && !adLoading && getActivity() != null) {
			// For ad-free users the preference is removed instead of loaded. This leaves adLoading
			// false.
			if (preferenceStore.isAdFree()) {
				removeNativeAd();
				return;
			}
			
			// If consent does not allow requests, nothing happens and adLoading stays false, so a
			// later call can try again.
			if (AdConsent.canRequestAds(requireActivity())) {
				adLoading = true;
				NativeAdPreferenceCompat adPref = nativeAdPref2;
				FragmentActivity activity = requireActivity();
				// release the previously loaded ad
				NativeAdLoader previous = adPref.adLoader;
				if (previous != null) {
					NativeAd nativeAd = previous.nativeAd;
					if (nativeAd != null) {
						nativeAd.destroy();
					}
				}
				adPref.adLoaded = false;
				NativeAdLoader loader = new NativeAdLoader(activity);
				// layoutMode is 1 when either check matches, and 2 otherwise.
				if (!StringFormatter.matches(5, 3) && !StringFormatter.matches(5, 2)) {
					loader.layoutMode = 2;
				} else {
					loader.layoutMode = 1;
				}
				// The loader is attached to the preference before its listener and key are set, so
				// the preference already references the loader while the request is being
				// prepared.
				adPref.adLoader = loader;
				String key = adPref.getKey();
				loader.listener = new AdCallback(14, adPref);
				loader.adKey = key;
				// The ad-free state is checked a second time, here through the loader's own store.
				// If that store reports ad-free, no request is made.
				if (!((SharedPreferenceStore) loader.adStore).isAdFree()) {
					AdCallback callback = (AdCallback) loader.listener;
					if (callback != null) {
						Logger.tree.i("start load ad%s", ((NativeAdPreferenceCompat) callback.target).getKey());
					}
					LogTree tree = Logger.tree;
					tree.i("load admobAd");
					FragmentActivity loaderActivity = (FragmentActivity) loader.activity;
					// Consent is checked again against the loader's activity. On refusal, the
					// target's loader is cleared and notifyChanged() is called on it.
					if (!AdConsent.canRequestAds(loaderActivity)) {
						tree.i("Skip native Admob until consent allows ad requests" + (String) loader.adKey);
						AdCallback skipCallback = (AdCallback) loader.listener;
						if (skipCallback != null) {
							NativeAdPreferenceCompat target = (NativeAdPreferenceCompat) skipCallback.target;
							target.adLoader = null;
							target.adLoaded = false;
							target.notifyChanged();
							return;
						}
					} else {
						AdLoader.Builder builder = new AdLoader.Builder(loaderActivity, "YOUR_NATIVE_AD_UNIT_ID");
						// The handler receives the loaded NativeAd for this loader, and the
						// listener receives the ad events. The request itself is built by
						// AdConsent from the loader's activity.
						LoadedAdHandler adHandler = new LoadedAdHandler(14, loader);
						builder.forNativeAd(adHandler);
						builder.withAdListener(new AdEventListener(loader));
						builder.build().loadAd(AdConsent.buildAdRequest(loaderActivity));
					}
				}
			}
			
		}
	}
	
	/**
	 * Releases the second ad the same way onDestroy does. It then removes the preference from both
	 * the screen and the general_settings category, so it is gone whichever group holds it.
	 * Setting the field to null makes any later loadNativeAd call return at its first guard.
	 */
	public final void removeNativeAd() {
		PreferenceGroup preferenceCategory = (PreferenceCategory) findPreference("general_settings");
		NativeAdPreferenceCompat adPref = nativeAdPref2;
		if (adPref != null) {
			NativeAdLoader loader = adPref.adLoader;
			if (loader != null) {
				NativeAd nativeAd = loader.nativeAd;
				if (nativeAd != null) {
					nativeAd.destroy();
				}
			}
			adPref.adLoader = null;
			adPref.adLoaded = false;
			PreferenceGroup screen = getPreferenceScreen();
			if (screen != null) screen.removePreference(nativeAdPref2);
			if (preferenceCategory != null) preferenceCategory.removePreference(nativeAdPref2);
			nativeAdPref2 = null;
		}
	}
	
	/**
	 * Shows a dialog with the premium-feature title, the given message and an OK button. No other
	 * action is offered.
	 */
	public final void showPremiumDialog(String s) {
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity(), StyleIds.CustomThemeOverlay_MaterialComponents_MaterialAlertDialog);
		builder.setTitle(StringIds.premium_feature);
		builder.setMessage(s);
		builder.setPositiveButton(StringIds.ok, new DialogClickListener(2));
		builder.create().show();
	}
}
