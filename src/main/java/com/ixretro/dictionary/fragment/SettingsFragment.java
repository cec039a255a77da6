/*
 * Settings screen for text size and app language. The font size lives in fontSize and is kept
 * between minFontSize and maxFontSize. The seek bar stores it as an offset from the minimum. The
 * plus and minus buttons, the seek listener and the value transformer all write fontSize and then
 * call saveFontSize, which redraws the preview and stores "fontsize". Language changes go through
 * the dialog opened by ChangeLanguageListener, after which LanguageChangeTask calls refreshTexts.
 */
package com.ixretro.dictionary.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixretro.dictionary.MainActivity;
import com.ixretro.dictionary.R;
import com.ixretro.dictionary.util.Utils;

import java.util.Locale;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class SettingsFragment extends Fragment {

    private View rootView;

    DiscreteSeekBar seekBar;

    Button subButton;

    Button addButton;

    /**
     * Stays 0 until onCreateView reads the saved value, which defaults to 18.
     */
    int fontSize = 0;

    /**
     * With these bounds, seek bar progress runs from 0 to 13.
     */
    int maxFontSize = 28;

    int minFontSize = 15;

    private WebView fontPreview;

    /**
     * Set by ChangeLanguageListener and cleared by DialogDismissListener.
     */
    boolean languageDialogOpen = false;

    /**
     * True while the view is in use; onPause sets it false, which makes FontSizeTransformer store
     * and save the values it transforms.
     */
    boolean seekEnabled = true;

    View.OnClickListener addListener = new IncreaseFontListener(this);
    View.OnClickListener subListener = new DecreaseFontListener(this);

    SeekBar.OnSeekBarChangeListener seekListener = new FontSeekListener(this);

    private SharedPreferences preferences;

    private void refreshPreview() {
        // The preview is a single paragraph sized in pixels; fontSize 18 gives font-size:18px.
        String previewHtml = "<p style = \"font-size:" + fontSize + "px;" + "color:#6E6E6E;margin:0px;padding:0px;\">" + getString(R.string.default_font_size) + "</p>";
        // Loaded as UTF-8 to match the default encoding set on the WebView in onCreateView.
        fontPreview.loadDataWithBaseURL(null, previewHtml, "text/html", "UTF-8", null);
    }

    /**
     * Re-reads every visible string after a locale change, rebuilds the host's drawer and empties
     * the shared word cache.
     */
    final void refreshTexts() {
        final TextView textView = (TextView) rootView.findViewById(R.id.title_language);
        final TextView selectLang = (TextView) rootView.findViewById(R.id.language);

        refreshPreview();
        textView.setText(getString(R.string.title_language).replace("`", "'"));
        selectLang.setText(getString(R.string.language));

        getActivity().setTitle(getString(R.string.setting));

        // The host activity must be a MainActivity, since rebuildDrawer is called on it.
        MainActivity currentActivity = (MainActivity) getActivity();

        currentActivity.rebuildDrawer();
        // Drop the cached word list so it is reloaded in the new language
        if (Utils.allWords != null) {
            Utils.allWords.clear();
            Utils.allWords = null;
        }
    }

    /**
     * Checks the radio button for Locale.getDefault()'s language; any code other than fr, es, pt
     * or de checks English.
     */
    void selectCurrentLanguage(View view) {
        String language = Locale.getDefault().getLanguage();
        if (language.equals("fr")) {
            ((RadioButton) view.findViewById(R.id.france)).setChecked(true);
        } else if (language.equals("es")) {
            ((RadioButton) view.findViewById(R.id.espanol)).setChecked(true);
        } else if (language.equals("pt")) {
            ((RadioButton) view.findViewById(R.id.portugues)).setChecked(true);
        } else if (language.equals("de")) {
            ((RadioButton) view.findViewById(R.id.deutsch)).setChecked(true);
        } else {
            ((RadioButton) view.findViewById(R.id.english)).setChecked(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.setting_layout, container, false);
        seekBar = (DiscreteSeekBar) rootView.findViewById(R.id.seekBar);
        addButton = (Button) rootView.findViewById(R.id.btnAdd);
        subButton = (Button) rootView.findViewById(R.id.btnSub);
        fontPreview = (WebView) rootView.findViewById(R.id.fontSize);

        subButton.setOnClickListener(subListener);
        addButton.setOnClickListener(addListener);

        seekEnabled = true;

        final TextView textView = (TextView) rootView.findViewById(R.id.title_language);
        textView.setText(getString(R.string.title_language).replace("`", "'"));
        fontPreview.getSettings().setDefaultTextEncodingName("utf-8");
        preferences = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        // On first run the size is 18, which is progress 3.
        fontSize = preferences.getInt("fontsize", 18);
        seekBar.setProgress(fontSize - minFontSize);
        seekBar.setNumericTransformer(new FontSizeTransformer(this));
        seekBar.setOnSeekBarChangeListener(seekListener);
        refreshPreview();

        final View find = rootView.findViewById(R.id.changeLang);

        find.setOnClickListener(new ChangeLanguageListener(this));

        return rootView;
    }

    public void saveFontSize() {

        refreshPreview();

        // Both buttons are disabled while the preference is committed synchronously, then
        // re-enabled.
        addButton.setEnabled(false);
        subButton.setEnabled(false);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("fontsize", fontSize);
        editor.commit();

        addButton.setEnabled(true);
        subButton.setEnabled(true);
    }


    @Override
    public void onPause() {
        // Switches FontSizeTransformer into the mode where it saves the values it transforms.
        seekEnabled = false;
        super.onPause();
    }


}
