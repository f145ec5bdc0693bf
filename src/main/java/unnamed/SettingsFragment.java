package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.jalrito.advertisement.ads.support.Preference.NativeAdPreferenceCompat;
import com.jalrito.draw.SettingActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Listens for preference changes while registered. D registers it and C unregisters it on the same
 * screen's SharedPreferences.
 */
public class SettingsFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	public SharedPreferenceStore mAdHelper;
	public NativeAdPreferenceCompat nativeAdPref1;
	public NativeAdPreferenceCompat nativeAdPref2;
	public Preference adChoicePref;
	public SwitchPreferenceCompat minimalInterfacePref;
	public SettingActivity settingsActivity;
	
	public boolean adLoading;

	public SwitchingDelegate consentInfo;
	
	public ListPreference languagePref;

	public ThemeManager languageHelper;
	
	/**
	 * Changes to these keys make onSharedPreferenceChanged send an update broadcast, but only
	 * while the service is running.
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
	public final void D() {
		c0 = true;
		// shared preferences of the current preference screen
		PrefsManager manager = preferenceManager.preferenceScreen.A;
		SharedPreferences preferences = manager != null ? manager.getSharedPreferences() : null;
		preferences.registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public final void C() {
		c0 = true;
		PrefsManager manager = preferenceManager.preferenceScreen.A;
		SharedPreferences preferences = manager != null ? manager.getSharedPreferences() : null;
		preferences.unregisterOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public final void onCreatePreferences() {
		// enable the options menu
		if (!a0) {
			a0 = true;
			if (q() && !r()) {
				R.Q.invalidateOptionsMenu();
			}
		}
		
		ThemeManager.init(g());
		languageHelper = ThemeManager.instance;
		int xmlId = RemoteConfigResources.setting_preference;
		
		PrefsManager manager = this.preferenceManager;
		if (manager != null) {
			//new preference
			Context context = L();
			PreferenceScreen root = this.preferenceManager.preferenceScreen;
			// Stays set while the XML is inflated and k() runs. Edits collected in manager.editor
			// are written by the single apply() below before the flag is cleared.
			manager.noCommit = true;
			PrefsInflater inflater = new PrefsInflater(context, manager);
			XmlResourceParser parser = context.getResources().getXml(xmlId);
			PreferenceGroup group;
			try {
				group = inflater.inflate(parser, root);
			} finally {
				parser.close();
			}
			PreferenceScreen screen = (PreferenceScreen) group;
			screen.k(manager);
			SharedPreferences.Editor editor = manager.editor;
			if (editor != null) {
				editor.apply();
			}
			manager.noCommit = false;
			
			// show the inflated screen if it replaces the current one
			PrefsManager current = this.preferenceManager;
			PreferenceGroup oldScreen = current.preferenceScreen;
			if (screen != oldScreen) {
				if (oldScreen != null) {
					// The old screen gets n() before it is replaced.
					oldScreen.n();
				}
				current.preferenceScreen = screen;
				havePrefs = true;
				// hasMessages keeps repeated calls from queuing more than one message 1.
				if (initDone) {
					if (!handler.hasMessages(1)) {
						handler.obtainMessage(1).sendToTarget();
					}
				}
			}
			
			mAdHelper = new SharedPreferenceStore(g(), 20);
			nativeAdPref1 = (NativeAdPreferenceCompat) findPreference("native_pref_ad1");
			// The first native ad preference is taken off the screen as soon as it is found. Only
			// the second one is ever loaded.
			if(nativeAdPref1 != null)
				preferenceManager.preferenceScreen.A(nativeAdPref1);
			nativeAdPref2 = (NativeAdPreferenceCompat) findPreference("native_pref_ad2");
			if(nativeAdPref2 != null)
				loadNativeAd();
			adChoicePref = preferenceManager.preferenceScreen.y("preference_ad_choice");
			
			consentInfo = new SwitchingDelegate(6, (byte) 0);
			// Ad-free users lose the ad-choice entry. Otherwise, status 0 requests a consent
			// update asynchronously. Any other status reports canShowAds (status other than 1) at
			// once to both the listener and the delegate's target.
			if(mAdHelper.isAdFree()) {
				PreferenceGroup category = (PreferenceCategory) findPreference("general_settings");
				if(category != null)
					category.A(adChoicePref);
			}
			else {
				SwitchingDelegate delegate = consentInfo;
				FragmentActivity activity = g();
				SettingsListener listener = new SettingsListener(this, 1);
				RequestSettingsBuilder settingsBuilder = new RequestSettingsBuilder(activity, 5);
				MultiHandler paramsBuilder = new MultiHandler(6, false);
				paramsBuilder.value = settingsBuilder.build();
				ParamsAdapter params = new ParamsAdapter(paramsBuilder);
				ConsentInfo info = (ConsentInfo) ((LazyProvider) AppComponent.from(activity).consentProvider).get();
				if (info.getStatus() == 0) {
					info.requestUpdate(activity, params, new SuccessCallback(2, info, listener, delegate),
						new FailureCallback(7, listener, delegate));
				} else {
					boolean canShowAds = info.getStatus() != 1;
					listener.onResult(canShowAds);
					((ConsentCallback) delegate.target).onConsentResult(canShowAds);
				}
			}
			
			minimalInterfacePref = (SwitchPreferenceCompat) findPreference("minimal_interface");
			// minimal_interface and app_intro must exist in the XML. Unlike the three switches
			// below, they are not null-checked.
			minimalInterfacePref.D = new SettingsListener(this, 2);
			Preference app_intro = preferenceManager.preferenceScreen.y("app_intro");
			app_intro.E = new MultiHandler(19, this);
			
			SwitchPreferenceCompat box = (SwitchPreferenceCompat) preferenceManager.preferenceScreen.y("corner_check");
			if (box != null) {
				box.D = new SwitchChangeListener(this, box, 0);
			}
			SwitchPreferenceCompat box2 = (SwitchPreferenceCompat) preferenceManager.preferenceScreen.y("redo_check");
			if (box2 != null) {
				box2.D = new SwitchChangeListener(this, box2, 1);
			}
			SwitchPreferenceCompat box3 = (SwitchPreferenceCompat) preferenceManager.preferenceScreen.y("vib_check");
			if (box3 != null) {
				box3.D = new SwitchChangeListener(this, box3, 2);
			}
			
			languagePref = (ListPreference) preferenceManager.preferenceScreen.y("language_setting");
			// languagePref must exist. Entries and values are set here before the change listener
			// is attached.
			initLanguageSection();
			languagePref.D = new ParamsAdapter(21, this);
			
			PreferenceGroup screenGroup = preferenceManager.preferenceScreen;
			Preference sharePreference = screenGroup == null ? null : screenGroup.y("preference_share");
			sharePreference.E = new SettingsListener(this, 3);
			return;
		}
		Preconditions.fail("This should be called after super.onCreate.");
	}
	
	@Override
	public final void t() {
		c0 = true;
		settingsActivity = (SettingActivity) g();
	}
	
	private void initLanguageSection() {
		Context context = g();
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
		// Values are positional strings "0".."22" for the 23 labels. The stored value is therefore
		// an index, and reordering languageList changes which language a saved choice means.
		CharSequence[] entryList = new CharSequence[languageList.length];
		for (int i = 0; i < entryList.length; i++) {
			entryList[i] = String.valueOf(i);
		}
		
		// Set entries and currently selected entry
		languagePref.z(languageList);
		languagePref.t0 = entryList;
		// With no stored value, the first entry is selected.
		if (languagePref.u0 == null) {
			languagePref.A("0");
		}
		// Clamps a stored index past the end to the last entry. For example, "30" with 23 labels
		// becomes "22".
		if (Integer.parseInt(languagePref.u0) >= languageList.length){
			languagePref.A(String.valueOf(languageList.length - 1));
		}
		
	}
	
	@Override
	public final void y() {
		// Destroys any native ad held by either preference and clears its loader state.
		NativeAdPreferenceCompat adPref1 = nativeAdPref1;
		if (adPref1 != null) {
			NativeAdLoader loader = adPref1.adLoader;
			if (loader != null) {
				NativeAdHandle nativeAd = (NativeAdHandle) loader.nativeAd;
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
				NativeAdHandle nativeAd = (NativeAdHandle) loader.nativeAd;
				if (nativeAd != null) {
					nativeAd.destroy();
				}
			}
			adPref2.adLoader = null;
			adPref2.adLoaded = false;
		}
		c0 = true;
	}
	
	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Logger.tree.i("onSharedPreferenceChanged %s", key);
		if (broadcastKeys.contains(key) && settingsActivity.isServiceRunning()) {
			Intent intent = new Intent();
			// Setting the package limits delivery to receivers in this app.
			intent.setPackage(L().getPackageName());
			intent.setAction("main_service_api");
			intent.putExtra("CONTROL_SERVICE", "UPDATE");
			L().sendBroadcast(intent);
		}
	}
	
	public final void loadNativeAd() {
		// Does nothing if there is no ad preference, a load was started earlier, or g() is null.
		if (nativeAdPref2 != null && !adLoading && g() != null) {
			if (mAdHelper.isAdFree()) {
				// Ad-free removes the preference entirely, so later calls stop at the null check
				// above.
				removeNativeAd();
				return;
			}
			
			if (AdConsent.canRequestAds(K())) {
				adLoading = true;
				NativeAdPreferenceCompat adPref = nativeAdPref2;
				FragmentActivity activity = K();
				// release the previously loaded ad
				NativeAdLoader previous = adPref.adLoader;
				if (previous != null) {
					NativeAdHandle nativeAd = (NativeAdHandle) previous.nativeAd;
					if (nativeAd != null) {
						nativeAd.destroy();
					}
				}
				adPref.adLoaded = false;
				NativeAdLoader loader = new NativeAdLoader(activity);
				// layoutMode is 1 when either AdTypes check matches, and 2 otherwise.
				if (!AdTypes.matches(5, 3) && !AdTypes.matches(5, 2)) {
					loader.layoutMode = 2;
				} else {
					loader.layoutMode = 1;
				}
				adPref.adLoader = loader;
				String key = adPref.K;
				loader.listener = new AdCallback(14, adPref);
				loader.adKey = key;
				if (!((SharedPreferenceStore) loader.adStore).isAdFree()) {
					AdCallback callback = (AdCallback) loader.listener;
					if (callback != null) {
						Logger.tree.i("start load ad%s", ((NativeAdPreferenceCompat) callback.target).K);
					}
					LogTree tree = Logger.tree;
					tree.i("load admobAd");
					FragmentActivity loaderActivity = (FragmentActivity) loader.activity;
					// Consent is checked again against the loader's activity. On refusal, the
					// target's loader is cleared and h() is called on it.
					if (!AdConsent.canRequestAds(loaderActivity)) {
						tree.i("Skip native Admob until consent allows ad requests" + (String) loader.adKey);
						AdCallback skipCallback = (AdCallback) loader.listener;
						if (skipCallback != null) {
							NativeAdPreferenceCompat target = (NativeAdPreferenceCompat) skipCallback.target;
							target.adLoader = null;
							target.adLoaded = false;
							target.h();
							return;
						}
					} else {
						NativeAdLoaderBuilder builder = new NativeAdLoaderBuilder(loaderActivity, "YOUR_NATIVE_AD_UNIT_ID");
						AdLoaderDelegate delegate = builder.delegate;
						LoadedAdHandler adHandler = new LoadedAdHandler(14, loader);
						try {
							delegate.addNativeAdListener(new NativeAdListenerWrapper(1, adHandler));
						} catch (RemoteException e) {
							// A failure to add the listener is only logged, and the load still
							// goes ahead.
							SdkLog.warn("Failed to add google native ad listener", e);
						}
						builder.setAdListener(new AdEventListener(loader));
						try {
							delegate.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, null, false, 0, 0, false, 0));
						} catch (RemoteException e) {
							SdkLog.warn("Failed to specify native ad options", e);
						}
						builder.build().load(AdConsent.buildAdRequest(loaderActivity));
					}
				}
			}
			
		}
	}
	
	public final void removeNativeAd() {
		// Removal is attempted on both the root screen and general_settings. Afterwards
		// nativeAdPref2 is null, so loadNativeAd returns immediately.
		PreferenceGroup preferenceCategory = (PreferenceCategory) findPreference("general_settings");
		NativeAdPreferenceCompat adPref = nativeAdPref2;
		if (adPref != null) {
			NativeAdLoader loader = adPref.adLoader;
			if (loader != null) {
				NativeAdHandle nativeAd = (NativeAdHandle) loader.nativeAd;
				if (nativeAd != null) {
					nativeAd.destroy();
				}
			}
			adPref.adLoader = null;
			adPref.adLoaded = false;
			PreferenceGroup screen = preferenceManager.preferenceScreen;
			if (screen != null) screen.A(nativeAdPref2);
			if (preferenceCategory != null) preferenceCategory.A(nativeAdPref2);
			nativeAdPref2 = null;
		}
	}
	
	/**
	 * Shows s as the message under the premium-feature title, with a single OK button.
	 */
	public final void showPremiumDialog(String s) {
		DialogBuilder builder = new DialogBuilder(g(), StyleIds.CustomThemeOverlay_MaterialComponents_MaterialAlertDialog);
		DialogParams params = (DialogParams) builder.params;
		params.title = params.context.getText(StringIds.premium_feature);
		params.message = s;
		builder.setPositiveButton(StringIds.ok, new DialogClickListener(2));
		builder.create().show();
	}
}
