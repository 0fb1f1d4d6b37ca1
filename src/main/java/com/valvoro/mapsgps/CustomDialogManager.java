/*
 * Builds and shows a language picker. It filters the language names and codes from resources down
 * to those the device supports, pre-checks the saved or device language, and on dismiss either
 * saves a changed choice and asks the main activity to reload, or continues the first-launch flow.
 * The current choice lives in the static selectedLanguage, which both the radio listener and the
 * dismiss listener read and write.
 */
package com.valvoro.mapsgps;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import com.valvoro.maprouteview.Preferences;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomDialogManager {
    /**
     * Static and reset from preferences each time the dialog opens, so an unsaved choice from an
     * earlier dialog does not carry over.
     */
    static String selectedLanguage;

    /**
     * Function to display choose language in alert dialog
     */
    public static void customdialogchooselanguage(final Context context, final boolean isFirstLaunch) {

        // The name and code arrays are matched by index, so they must have the same order and
        // length. The filter loop below keeps them aligned.
        ArrayList<String> tLanguageList1 = new ArrayList<String>(Arrays
                .asList(context.getResources().getStringArray(
                        R.array.Choose_LanguageList)));
        ArrayList<String> arraylist_LanguageCode1 = new ArrayList<String>(
                Arrays.asList(context.getResources().getStringArray(
                        R.array.Choose_LanguageCode)));
        final ArrayList<String> arraylist_LanguageCode = new ArrayList<String>();
        final ArrayList<String> tLanguageList = new ArrayList<String>();

        for (int i = 0; i < tLanguageList1.size(); i++) {
            // Only the name is passed to the support check, and the code at the same index is kept
            // or dropped with it.
            if (GetSuuporteLanguage.isSupported(context, tLanguageList1.get(i))) {
                arraylist_LanguageCode.add(arraylist_LanguageCode1.get(i));
                tLanguageList.add(tLanguageList1.get(i));
            }
        }

        selectedLanguage = Preferences.getSelectedLanguage(context);
        String deviceDefaultName = Preferences.getDeviceLanguageName(context);
        String deviceDefaultCode = Preferences.getDeviceLanguageCode(context);

        // With nothing saved, the device code becomes the current choice so that its button is
        // pre-checked.
        if (selectedLanguage == null) {
            selectedLanguage = deviceDefaultCode;

        }

        // Inserts the device language at position 0 when the filtered list lacks it, so there is
        // always a button matching the default. Both lists are shifted together to stay aligned.
        if (!arraylist_LanguageCode.contains(deviceDefaultCode)) {
            arraylist_LanguageCode.add(0, deviceDefaultCode);
            tLanguageList.add(0, deviceDefaultName);
        }

        final Dialog dialog_chooselanguage = new Dialog(context,
                R.style.InstructionDialog);
        dialog_chooselanguage.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog_chooselanguage.setContentView(R.layout.chooselanguage);
        dialog_chooselanguage.setCancelable(true);
        // Each button's id is its list index, from 0 to n-1, which lets the change listener map a
        // checked id back to a code.
        final RadioButton[] radiobutton_language = new RadioButton[tLanguageList
                .size()];
        final RadioGroup radiogroup_chooselanguage = (RadioGroup) dialog_chooselanguage
                .findViewById(R.id.radiogroup_chooselanguage);

        for (int i = 0; i < tLanguageList.size(); i++) {
            radiobutton_language[i] = new RadioButton(context);
            radiobutton_language[i].setText(tLanguageList.get(i));
            radiobutton_language[i].setId(i);
            radiobutton_language[i].setTextAppearance(context,
                    R.style.style_tMedium);

            if (arraylist_LanguageCode.get(i).equals(selectedLanguage)) {
                radiobutton_language[i].setChecked(true);
            } else {
                radiobutton_language[i].setChecked(false);
            }
            RadioGroup.LayoutParams mRGParams = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            radiogroup_chooselanguage.addView(radiobutton_language[i],
                    mRGParams);
        }

        ImageView imageView_ins_close = (ImageView) dialog_chooselanguage
                .findViewById(R.id.imageView_close_chooselanguage);
        // The close icon is a square sized at 10% of screen width, with 3% margins. For example, a
        // width of 1080 gives a 108-pixel icon with 32-pixel margins.
        RelativeLayout.LayoutParams closeimageview_params = new RelativeLayout.LayoutParams(
                (int) (StandardRouteFinderActivity.mapObject.dScreenSizeWidth * 0.1),
                (int) (StandardRouteFinderActivity.mapObject.dScreenSizeWidth * 0.1));
        closeimageview_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeimageview_params
                .setMargins(
                        (int) (StandardRouteFinderActivity.mapObject.dScreenSizeWidth * 0.03),
                        (int) (StandardRouteFinderActivity.mapObject.dScreenSizeWidth * 0.03),
                        (int) (StandardRouteFinderActivity.mapObject.dScreenSizeWidth * 0.03),
                        (int) (StandardRouteFinderActivity.mapObject.dScreenSizeWidth * 0.03));
        imageView_ins_close.setLayoutParams(closeimageview_params);
        imageView_ins_close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog_chooselanguage.dismiss();
            }
        });

        // perform set on checked change listener event on
        // RadioGroup
        radiogroup_chooselanguage
                .setOnCheckedChangeListener(new OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group,
                                                 int checkedId) {

                        // get selected radio button from radioGroup
                        int selectedId = radiogroup_chooselanguage.getCheckedRadioButtonId();

                        // find the radio_Button by returned id
                        for (int i = 0; i < tLanguageList.size(); i++) {
                            if (radiobutton_language[i].getId() == selectedId) {
                                // remember the chosen language code
                                selectedLanguage = (arraylist_LanguageCode
                                        .get(i));
                                break;
                            }
                        }

                    }
                });

        // listener for dialog dismiss
        dialog_chooselanguage
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        // Compares against the stored value. On a first run with nothing saved,
                        // the stored value is null, so even dismissing without a pick counts as a
                        // change: the device code is saved and changeSelectedLanguage runs instead
                        // of checkfirst.
                        if (!selectedLanguage
                                .equals(Preferences
                                        .getSelectedLanguage(context))) {
                            Preferences.saveSelectedLanguage(context, selectedLanguage);

                            // re initialise variables
                            StandardRouteFinderActivity.mapObject.changeSelectedLanguage();

                        } else {
                            // An unchanged choice on first launch still continues the first-launch
                            // flow, and an unchanged choice at any other time does nothing.
                            if (isFirstLaunch) {
                                StandardRouteFinderActivity.mapObject.checkfirst();
                            }

                        }

                    }
                });

        dialog_chooselanguage.show();
    }
}
