/*
 * Launches ItemViewActivity on item 2 under Robolectric and drives its five floating-menu buttons
 * by child index: 0 shares, 1 copies, 2 shrinks the text, 3 enlarges it and 4 toggles the
 * favourite. Each check looks at what a tap leaves behind: started intents, clipboard, toasts,
 * text size or the database row. Further tests hit Utils' first-launch preference and
 * DatabaseHandler directly. Every test gets a fresh activity from the field initialisers.
 */
package com.valrorel.ginger.adrak.nuskhe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ItemViewActivityTest {
    static final String CAPTION_2 = "ادرک اور شہد";
    static final String DESCRIPTION_2 = "ایک چمچ ادرک کا رس ایک چمچ شہد میں ملا کر صبح و شام لیں۔ کھانسی میں آرام دیتا ہے۔";

    /**
     * setup() runs create, start and resume, so the views and the item chosen by the "id" extra
     * are ready before any test body.
     */
    ItemViewActivity activity = Robolectric.buildActivity(ItemViewActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ItemViewActivity.class).putExtra("id", 2)).setup().get();
    TextView txtDetail = activity.findViewById(R.id.txtDetail);
    ViewGroup fabMenu = activity.findViewById(R.id.fab_menu_circle);

    /**
     * Child index is the menu index, because the FloatingActionMenu stub hands each child its own
     * position; reordering the layout's buttons changes which action a tap hits.
     */
    void tap(int index) {
        fabMenu.getChildAt(index).performClick();
    }

    @Test
    public void startsAppAndShowsItem() {
        assertNotNull(Utils.typeFaceBold);
        assertSame(Utils.typeFaceNormal, txtDetail.getTypeface());
        assertEquals(CAPTION_2, activity.getSupportActionBar().getTitle());
        assertEquals(DESCRIPTION_2, txtDetail.getText().toString());
        assertEquals(5, fabMenu.getChildCount());
    }

    @Test
    public void sharesItem() {
        tap(0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share this remedy with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(CAPTION_2, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("*" + CAPTION_2 + "*\n\n" + DESCRIPTION_2 + "\n\nShared from Ginger Remedies", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copiesItemAfterTheAdAndRequestsTheNext() {
        tap(1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy formats differently from share: the caption is wrapped in *-- --* and the text ends
        // with the app_link_in_share string rather than a fixed footer.
        assertEquals("*--" + CAPTION_2 + "--*\n\n" + DESCRIPTION_2 + "\n\n" + activity.getString(R.string.app_link_in_share),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Remedy copied", ShadowToast.getTextOfLatestToast());
        // The stub's show() clears the loaded flag and calls onAdClosed, so true here means a
        // loadAd ran after any show.
        assertTrue(ItemViewActivity.mInterstitialAd.isLoaded());
    }

    @Test
    public void resizesTextNeverBelow18() {
        float sp = activity.getResources().getDisplayMetrics().scaledDensity;
        tap(2);
        // getTextSize is in pixels, hence the sp factor. One shrink gives 18 and two grows give
        // 20, so a step is 1 sp; three shrinks then go 19, 18, 18, with the floor holding.
        assertEquals(18 * sp, txtDetail.getTextSize(), 0.01);
        tap(3);
        tap(3);
        assertEquals(20 * sp, txtDetail.getTextSize(), 0.01);
        tap(2);
        tap(2);
        tap(2);
        assertEquals(18 * sp, txtDetail.getTextSize(), 0.01);
    }

    @Test
    public void togglesStoredFavorite() {
        // Cleared first so the later assertTrue shows that the tap itself set it.
        Utils.RefreshList = false;
        tap(4);
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        // A new handler reads the row back from the database, so this checks the stored value and
        // not activity state.
        assertEquals(1, new DatabaseHandler(activity).GetItemByID(2).isFavorite);
        assertTrue(Utils.RefreshList);
        tap(4);
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new DatabaseHandler(activity).GetItemByID(2).isFavorite);
    }

    @Test
    public void hidesHelpAndLeavesByUpOrBack() {
        assertFalse(((Toolbar) activity.findViewById(R.id.my_toolbar)).getMenu().findItem(R.id.action_help).isVisible());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        // A second activity from the same intent, since the first is already finishing.
        ItemViewActivity other = Robolectric.buildActivity(ItemViewActivity.class, activity.getIntent()).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void firstLaunchFlagLastsUntilCleared() {
        assertTrue(Utils.isFirstTimeLaunch(activity));
        Utils.setFirstTimeLaunch(false, activity);
        assertFalse(Utils.isFirstTimeLaunch(activity));
        // Read with default true, so this passes only if setFirstTimeLaunch wrote the key as
        // false.
        assertFalse(activity.getSharedPreferences("com.valrorel.ginger.adrak.nuskhe.PREFERENCES", Context.MODE_PRIVATE)
                .getBoolean("IS_FIRST_TIME_LAUNCH", true));
    }

    @Test
    public void databaseReadsItemsAndKeepsFavorites() {
        DatabaseHandler db = new DatabaseHandler(activity);
        Item item = db.GetItemByID(1);
        assertEquals(1, item.Id);
        assertEquals("ادرک کی چائے", item.Caption);
        assertTrue(item.Description.startsWith("ایک کپ پانی"));
        assertEquals("Ginger tea", item.CaptionEng);
        assertEquals(0, item.isFavorite);
        assertNull(db.GetItemByID(99));
        db.UpdateFavoriteItem(1, 1);
        db.close();
        // Closed and reopened so the flag is read back from the database file, not from the first
        // handler.
        DatabaseHandler fresh = new DatabaseHandler(activity);
        assertEquals(1, fresh.GetItemByID(1).isFavorite);
        assertEquals(0, fresh.GetItemByID(2).isFavorite);
        fresh.close();
    }
}
