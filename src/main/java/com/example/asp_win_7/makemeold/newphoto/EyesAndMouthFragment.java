/*
 * Lets the user mark the eyes, ears and mouth on the current photo and then pick a gender or skin
 * tone, and turns that into a face model. Every choice button ends in nextStep, which reads the
 * marked points, scales them using bitmapHeight, and then either loads a saved model (when the
 * intent carries "load_image") or creates a new one with the selected effect. It then gives the
 * model to the GL view and swaps in EffectsFragment. State is shared through NewPhotoActivity's
 * static getters and setters, the static mGlView and ALAppController.skinTone. onViewCreated must
 * run before nextStep so bitmapHeight holds the photo's height. A native banner ad is loaded into
 * a card when the view is created.
 */
package com.example.asp_win_7.makemeold.newphoto;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.appcorner.faceaging.facechanger.agepreditctor.make.old.faceapp.R;
import com.example.asp_win_7.makemeold.ALAppController;
import com.example.asp_win_7.makemeold.EyesAndMouthView;
import com.example.asp_win_7.makemeold.GLView;
import com.example.asp_win_7.makemeold.Utilities;
import com.example.asp_win_7.makemeold.blazar.AppModelFactory;
import com.example.asp_win_7.makemeold.blazar.Model;
import com.example.asp_win_7.makemeold.datamanager.DataManager;
import com.example.asp_win_7.makemeold.model.AppEffectFactory;
import com.example.asp_win_7.makemeold.model.Effect;
import com.example.asp_win_7.makemeold.model.FaceVectors;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import io.github.muddz.styleabletoast.StyleableToast;

public class EyesAndMouthFragment extends LargeViewFragment {

    /**
     * Static, so it always holds the GL view found by the most recent onCreateView of any instance
     * of this fragment.
     */
    public static GLView mGlView;


    /**
     * Set in onViewCreated from the current bitmap and used by nextStep to scale the marked
     * points; it stays 0 if no usable bitmap was found.
     */
    private int bitmapHeight;
    ImageView back;

    ImageView btn_next;
    /**
     * Comes either from the loaded model's effect or from the class named in the default_effect
     * string resource; nextStep uses it to pick the Effect instance of the same class.
     */
    Class effectClass;
    EyesAndMouthView mEyesAndMouthTouchView;
    private InterstitialAd mInterstitialAd;
    public Model mModel;
    /**
     * Non-null only after nextStep has read a "load_image" extra; while null, nextStep creates a
     * new model instead of loading one.
     */
    public String mPathFromIntent;
    private Effect[] mEffects;
    public Effect mSelectedEffect;
    ImageView previewImageView;
    TextView selectionBottomTextView;
    ImageButton selectionImageButton0;
    ImageButton selectionImageButton1;
    ImageButton selectionImageButton2;
    ImageButton selectionImageButton3;
    ImageButton selectionImageButton4;
    ImageButton selectionImageButton5;
    TextView selectionTitleTextView;
    FrameLayout selectionView;
    /**
     * Copied onto the model only in the load branch of nextStep.
     */
    public boolean shouldLaunchShareMenu = false;


        private void NativeBannerAds(View view,NativeAdLayout mNativeAdLayout)
       {
            // A one-element array so the anonymous listener can store the inflated layout, because
            // a local captured by an inner class must be effectively final.
            LinearLayout[] adView = new LinearLayout[1];
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(getActivity(), getString(R.string.fb_banner_native));
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                   Log.e("diversity","onError: "+adError.getErrorMessage());
                    // On a load error the whole ad card is hidden rather than left empty.
                    CardView cv_native_ad = view.findViewById(R.id.cv_native_ad);
                    cv_native_ad.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("divrsity","onAdLoaded: "+ad);
                    CardView cv_native_ad = view.findViewById(R.id.cv_native_ad);
                    cv_native_ad.setVisibility(View.VISIBLE);


                    // Only the callback for this ad instance fills the layout, and only while the
                    // fragment is attached. The card is already visible when this check returns.
                    if (nativeBannerAd == null || nativeBannerAd != ad || getActivity() == null) {
                        return;
                    }

                    // Clears any earlier registration of this ad before it is bound to the newly
                    // inflated layout.
                    nativeBannerAd.unregisterView();

                    LayoutInflater inflater = LayoutInflater.from(getActivity());

                    // Inflated against the container for its layout params but not attached; the
                    // container is emptied first, so it only ever holds one ad layout.
                    adView[0] = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, mNativeAdLayout, false);
                    mNativeAdLayout.removeAllViews();
                    mNativeAdLayout.addView(adView[0]);

                    RelativeLayout relativeLayout = adView[0].findViewById(R.id.ad_choices_container);
                    // The choices view is placed at index 0 of its container after the container
                    // is cleared.
                    AdOptionsView addOptionView = new AdOptionsView(getActivity(), nativeBannerAd, mNativeAdLayout);
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(addOptionView, 0);

                    TextView nativeAdTitle = adView[0].findViewById(R.id.native_ad_title);
                    TextView nativeAdSocialContext = adView[0].findViewById(R.id.native_ad_social_context);
                    TextView sponsoredLabel = adView[0].findViewById(R.id.native_ad_sponsored_label);
                    AdIconView nativeAdIcon = adView[0].findViewById(R.id.native_icon_view);
                    Button nativeAdCallToAction = adView[0].findViewById(R.id.native_ad_call_to_action);
                    nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                    // INVISIBLE rather than GONE, so the button keeps its space in the layout when
                    // the ad has no call to action.
                    nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                    nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                    nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                    sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


                    // Only the title and the call-to-action button are registered as clickable;
                    // the icon is passed to the registration separately.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    nativeBannerAd.registerViewForInteraction(adView[0], nativeAdIcon, clickableViews);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });

            // Loading runs asynchronously; the card's visibility and contents are set only in the
            // callbacks above.
            nativeBannerAd.loadAd();
        }
        /**
         * Builds the face model from the marked points and the chosen gender and moves on to the
         * effects screen, or shows a toast if no model could be made.
         */
        @SuppressLint("ResourceType")
        private void nextStep(boolean isMale) {
            // The window stops taking touches from here on, so a second tap cannot start another
            // build. EffectsFragment clears the flag once it shows, or the failure branch below does.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            // The gender is stored before the model is created, because the create call reads it
            // back through NewPhotoActivity.isMale().
            NewPhotoActivity.setIsMale(isMale);

            // The points are read in the order left eye, left ear, right eye, right ear, mouth,
            // all in the touch view's coordinates.
            FaceVectors currentFaceVectors = new FaceVectors(
                    mEyesAndMouthTouchView.getLeftEyePoint(),
                    mEyesAndMouthTouchView.getLeftEarPoint(),
                    mEyesAndMouthTouchView.getRightEyePoint(),
                    mEyesAndMouthTouchView.getRightEarPoint(),
                    mEyesAndMouthTouchView.getMouthPoint());
            // scale gets the touch view's height together with the bitmap height recorded in
            // onViewCreated.
            currentFaceVectors.scale(mEyesAndMouthTouchView.getHeight(), bitmapHeight);
            NewPhotoActivity.setCurrentFaceVectors(currentFaceVectors);


            // When Utilities.mBitmap_tmp is set, it replaces the current bitmap that the create
            // call below reads.
            if(Utilities.mBitmap_tmp!=null) {
                NewPhotoActivity.setCurrentBitmap(Utilities.mBitmap_tmp);
                System.gc();
            }
            // The static context is set before the GL view is sized and before its renderer is
            // initialised.
            GLView.context = getActivity();
            // Sizes the GL view as a square and updates the shared blazarViewHeight.
            scaleBlazarView(mGlView);
            Point size = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(size);
            // Load branch: the "load_image" extra names a saved working image, whose model is
            // loaded instead of built from the points.
            if(getActivity().getIntent().getExtras()!=null && getActivity().getIntent().getExtras().containsKey("load_image")) {
                mPathFromIntent = getActivity().getIntent().getExtras().getString("load_image");
                DataManager.loadWorkingImage(mPathFromIntent);
                try {
                    // An exception is only printed, so a failed load leaves mModel with whatever
                    // value it already held.
                    mModel = AppModelFactory.load(getActivity(), DataManager.getWorkingImagePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(mModel != null) {
                    if(mModel.getEffect() != null){
                        effectClass = mModel.getEffect().getClass();
                    }
                    mModel.shouldLaunchShareMenu = shouldLaunchShareMenu;
                }
            }else{
                // With no load path, the starting effect is the class named in the default_effect
                // string resource; an empty string skips the lookup, and an unknown class name
                // only prints the exception.
                String initialEffectName = getResources().getString(R.string.default_effect);
                if (!initialEffectName.equals("")) {
                    try {
                        effectClass = Class.forName(initialEffectName);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            mEffects = AppEffectFactory.getEffects();
            mSelectedEffect = null;

            // Matching is by exact class, and the first match wins; if nothing matches, or
            // effectClass is null, no effect is selected and null is passed on.
            if (effectClass != null) {
                for (int i = 0, length = mEffects.length; i < length; i++) {
                    Effect effect = mEffects[i];
                    if (effect.getClass().equals(effectClass)) {
                        mSelectedEffect = effect;
                        break;
                    }
                }
            }

            // Only in the non-load case is a new model built from the working image path, the
            // current bitmap, the scaled face vectors, the selected effect and the gender.
            if(mPathFromIntent==null) {
                try {
                    mModel = AppModelFactory.create(getActivity(), DataManager.getWorkingImagePath(), NewPhotoActivity.getCurrentBitmap(), NewPhotoActivity.getCurrentFaceVectors(), mSelectedEffect, NewPhotoActivity.isMale());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mGlView.initRenderer(mModel);
            // Without a model, touches are turned back on so the user can leave this screen,
            // because the window was made untouchable at the top of this method.
            if(mModel==null){
	            StyleableToast.makeText(getActivity(),  "Please Take Another Image", Toast.LENGTH_LONG,R.style.mytoast).show();
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }else {
                EffectsFragment effectFragment = new EffectsFragment();
                // The new fragment is stored in NewPhotoActivity before the transaction commits.
                NewPhotoActivity.setEffectsFragment(effectFragment);
                FragmentManager fragmentManager = getFragmentManager();
                // It replaces the content of R.id.flfl and is added to the back stack, so Back
                // returns to this screen.
                fragmentManager.beginTransaction().replace(R.id.flfl, effectFragment).addToBackStack(null).commit();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflates the layout, starts the ad load and wires each button to its handler; views
            // are looked up here so onViewCreated can use them.
            View view = inflater.inflate(R.layout.fragment_eyes_and_mouth, container, false);
            NativeAdLayout nativeBannerAdContainer = view.findViewById(R.id.native_banner_ad_container);
            NativeBannerAds(view, nativeBannerAdContainer);
            back = view.findViewById(R.id.back);
            back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            mGlView = view.findViewById(R.id.glTestView);
            mEyesAndMouthTouchView = view.findViewById(R.id.eyes_and_mouth_touch_view);
            previewImageView = view.findViewById(R.id.preview_image);
            selectionBottomTextView = view.findViewById(R.id.selectionBottomTextView);
            selectionImageButton0 = view.findViewById(R.id.selectionImageButton0);
            selectionImageButton0.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onSkinTone0Click();
                }
            });
            selectionImageButton1 = view.findViewById(R.id.selectionImageButton1);
            selectionImageButton1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onSkinTone1Click();
                }
            });
            selectionImageButton2 = view.findViewById(R.id.selectionImageButton2);
            selectionImageButton2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onSkinTone2Click();
                }
            });
            selectionImageButton3 = view.findViewById(R.id.selectionImageButton3);
            selectionImageButton3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onSkinTone3Click();
                }
            });
            selectionImageButton4 = view.findViewById(R.id.selectionImageButton4);
            selectionImageButton4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onSkinTone4Click();
                }
            });
            selectionImageButton5 = view.findViewById(R.id.selectionImageButton5);
            selectionImageButton5.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onSkinTone5Click();
                }
            });
            selectionTitleTextView = view.findViewById(R.id.selectionTitleTextView);
            selectionView = view.findViewById(R.id.selectionView);
            // The he-wolf button is the only one that passes true for isMale; she-wolf, next and
            // all skin-tone buttons pass false.
            view.findViewById(R.id.btn_he_wolf).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onHeWolfClick();
                }
            });
            view.findViewById(R.id.btn_she_wolf).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onSheWolfClick();
                }
            });


            btn_next = view.findViewById(R.id.btn_next_plx);

            btn_next.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onNextClick();
                }
            });
            return view;
        }

        public void onHeWolfClick() {
            nextStep(true);
        }

        public void onNextClick() {
            nextStep(false);
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        public void onSheWolfClick() {
            nextStep(false);
        }

        /**
         * The six skin-tone buttons map in pairs: 0 and 1 to LIGHT, 2 and 3 to MEDIUM, 4 and 5 to
         * DARK; the tone is set before nextStep runs.
         */
        public void onSkinTone0Click() {
            ALAppController.skinTone = ALAppController.SkinTone.LIGHT;
            nextStep(false);
        }

        public void onSkinTone1Click() {
            ALAppController.skinTone = ALAppController.SkinTone.LIGHT;
            nextStep(false);
        }

        public void onSkinTone2Click() {
            ALAppController.skinTone = ALAppController.SkinTone.MEDIUM;
            nextStep(false);
        }

        public void onSkinTone3Click() {
            ALAppController.skinTone = ALAppController.SkinTone.MEDIUM;
            nextStep(false);
        }

        public void onSkinTone4Click() {
            ALAppController.skinTone = ALAppController.SkinTone.DARK;
            nextStep(false);
        }

        public void onSkinTone5Click() {
            ALAppController.skinTone = ALAppController.SkinTone.DARK;
            nextStep(false);
        }

        /**
         * Shows the current photo in the touch view and sizes the touch and preview views; without
         * a usable bitmap it shows a toast and pops the back stack.
         */
        @Override
        @SuppressLint("WrongConstant")
        public void onViewCreated(View view, Bundle savedInstanceState) {
            Bitmap bitmap = NewPhotoActivity.getCurrentBitmap();
            // A recycled bitmap is handled like a missing one, since its pixels can no longer be
            // drawn.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmapHeight = bitmap.getHeight();
                mEyesAndMouthTouchView.setPreviewImageBitmap(bitmap);

                // Both views get the same square size, so the marked points and the preview line
                // up; each call also overwrites blazarViewHeight.
                scaleBlazarVieweyesmouth(mEyesAndMouthTouchView);
                scaleBlazarVieweyesmouth(previewImageView);

            } else {
                StyleableToast.makeText(getActivity(),  "Please Take Another Image", Toast.LENGTH_LONG,R.style.mytoast).show();
                getActivity().getFragmentManager().popBackStack();
            }
            // Posted so touches are turned back on only after the current message has been
            // handled, undoing a FLAG_NOT_TOUCHABLE set earlier; the null check covers a fragment
            // that has been detached by then.
            new Handler().post(new Runnable() {
                public void run() {
                    if(getActivity()!=null) {
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }
            });
        }
    }
