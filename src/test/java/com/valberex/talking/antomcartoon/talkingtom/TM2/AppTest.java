/*
 * Drives the app under Robolectric against a database described by a JSON file that each test
 * writes. The tests follow the splash into home, through each video list, the player, the game
 * path and the store card. node and turn build the top-level JSON entries, and database writes
 * them to a temporary file whose path goes into the database.file system property; this must
 * happen before the splash or the player is built. home chains the splash into HomeActivity using
 * the intent the splash really started. title and assertAdRowKeepsItsAd scroll, force a layout and
 * then inspect the bound holders.
 */
package com.valberex.talking.antomcartoon.talkingtom.TM2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Activity.Activity_VideoPlayer;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Activity.CheckActivity;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Activity.HomeActivity;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Activity.MainActivity;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Activity.PlayActivity;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Adapters.UnifiedFbHolder;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Fragment.MainFragment;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.NewVdoData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.SuperHeroData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.TomGangData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.TomRaceData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // Resets Glide's shared instance so that image loads from one test do not carry into the
        // next.
        Glide.tearDown();
    }

    /** Points the database stand-in at a file holding these top-level nodes. */
    private void database(String... nodes) throws Exception {
        // A fresh file for each call, in the rule's temporary folder, which is removed after the
        // test.
        File file = folder.newFile();
        // For example, database(turn("ON"), node("Super", 1)) writes
        // {"Admin":{"TURN":"ON"},"Super":{"1":{"Image":"Super1.mp4","Title":"Super 1"}}}.
        Files.write(file.toPath(), ("{" + String.join(",", nodes) + "}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("database.file", file.getPath());
    }

    /** A node with children 1..count, each with Image "NAMEi.mp4" and Title "NAME i". */
    private static String node(String name, int count) {
        StringBuilder json = new StringBuilder("\"" + name + "\":{");
        for (int i = 1; i <= count; i++) {
            // The comma goes before every entry but the first, so node("Super", 2) gives
            // "Super":{"1":{...},"2":{...}}.
            json.append(i > 1 ? "," : "").append(String.format(
                    "\"%d\":{\"Image\":\"%s%d.mp4\",\"Title\":\"%s %d\"}", i, name, i, name, i));
        }
        return json.append("}").toString();
    }

    /**
     * Builds the Admin entry whose TURN value the splash checks. Only "ON" in that exact case lets
     * the splash open home, as the second test shows.
     */
    private static String turn(String value) {
        return "\"Admin\":{\"TURN\":\"" + value + "\"}";
    }

    /** Runs the splash on the database for 1 s; it starts nothing before that. */
    private static MainActivity splash() {
        // setup runs create, start and resume. The idle that follows runs the main looper's work
        // that is due now, without moving the clock.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Then advances the looper's clock by one second, letting the delayed start run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    /** The home screen as the splash opens it, with nine videos in each list. */
    private HomeActivity home() throws Exception {
        database(turn("ON"), node("HomeData", 9), node("TrendingData", 9), node("Super", 9), node("TomGangData", 9));
        // Uses the intent the splash actually started, so HomeActivity gets the same extras it
        // would get in the app.
        Intent intent = shadowOf(splash()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Runs the fragment transaction that onCreate committed, so MainFragment's views exist
        // before the tests click them.
        shadowOf(getMainLooper()).idle();
        return home;
    }

    private static void layout(View view) {
        // Forces a measure and layout at the view's current size and place, so the RecyclerView
        // binds the rows for the position just scrolled to before any holder is looked up.
        view.requestLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    private static String title(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        // findViewHolderForAdapterPosition returns null for a position that was not bound, so a
        // missing row ends the test with an exception.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.textTitleHorizontal)).getText().toString();
    }

    /** Row 4 is an ad row; binding it again keeps the same ad. */
    private static void assertAdRowKeepsItsAd(RecyclerView list) {
        list.scrollToPosition(4);
        layout(list);
        UnifiedFbHolder ad = (UnifiedFbHolder) list.findViewHolderForAdapterPosition(4);
        assertEquals(View.VISIBLE, ad.layoutAll.getVisibility());
        // The ad's title text is kept here to compare after the rebind.
        String advertiser = ad.tvAdTitle.getText().toString();
        assertFalse(advertiser.isEmpty());
        // Makes the adapter bind position 4 again. The holder is then fetched anew, because the
        // rebind can hand back a different holder object.
        list.getAdapter().notifyItemChanged(4);
        layout(list);
        ad = (UnifiedFbHolder) list.findViewHolderForAdapterPosition(4);
        assertEquals(advertiser, ad.tvAdTitle.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void splashOpensHomeWithTheFourListsUnderTheirKeysWhenTurnIsOn() throws Exception {
        // The distinct sizes 2 to 5 show that each node landed under its own key: HomeData under
        // NewVdoData, TrendingData under TomRaceData, Super under SuperHeroData, and TomGangData
        // under its own name.
        database(turn("ON"), node("HomeData", 2), node("TrendingData", 3), node("Super", 4), node("TomGangData", 5));
        MainActivity splash = splash();
        Intent intent = shadowOf(splash).getNextStartedActivity();

        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        List<NewVdoData> home = (List<NewVdoData>) intent.getSerializableExtra("NewVdoData");
        List<TomRaceData> race = (List<TomRaceData>) intent.getSerializableExtra("TomRaceData");
        List<SuperHeroData> hero = (List<SuperHeroData>) intent.getSerializableExtra("SuperHeroData");
        List<TomGangData> gang = (List<TomGangData>) intent.getSerializableExtra("TomGangData");
        assertEquals(2, home.size());
        assertEquals(3, race.size());
        assertEquals(4, hero.size());
        assertEquals(5, gang.size());
        // Index 1 is each node's second child, so its title and address end in 2.
        assertEquals("HomeData 2", home.get(1).getTitle());
        assertEquals("TrendingData2.mp4", race.get(1).getImage());
        assertEquals("Super 2", hero.get(1).getTitle());
        assertEquals("TomGangData 2", gang.get(1).getTitle());
    }

    @Test
    public void splashShowsLoadingAndStartsNothingWhenTurnIsNotExactlyOn() throws Exception {
        // Lowercase "on" is not accepted: the splash hides SplashLayout, shows Loading, and starts
        // no activity even after the second has passed.
        database(turn("on"), node("HomeData", 2), node("TrendingData", 2), node("Super", 2), node("TomGangData", 2));
        MainActivity splash = splash();

        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(View.GONE, splash.findViewById(R.id.SplashLayout).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.Loading).getVisibility());
    }

    @Test
    public void eachVideoCardOpensItsListWhoseRowsPlayAndWhoseBackButtonReturnsHome() throws Exception {
        HomeActivity home = home();
        // Each row holds the card's view id, the list heading expected on screen, and the database
        // node whose videos that list shows.
        Object[][] cards = {{R.id.Video1, "All New Videos", "HomeData"}, {R.id.Video2, "Watch Angela Cartoon", "TrendingData"},
                {R.id.Video3, "Watch Angela Cartoon", "Super"}, {R.id.Video4, "Watch Angela Cartoon", "TomGangData"}};
        for (Object[] card : cards) {
            home.findViewById((Integer) card[0]).performClick();
            shadowOf(getMainLooper()).idle();

            assertEquals(card[1], ((TextView) home.findViewById(R.id.titleTxt)).getText().toString());
            RecyclerView list = home.findViewById(R.id.recyclerView);
            // Nine videos give 11 rows: position 0 is video 1, position 5 is video 5, position 10
            // is video 9, and row 4 is an ad.
            assertEquals(11, list.getAdapter().getItemCount());
            assertEquals(card[2] + " 1", title(list, 0));
            assertEquals(card[2] + " 9", title(list, 10));
            assertEquals(card[2] + " 5", title(list, 5));
            // Tapping row 5 must start the player with that video's address and title as the "img"
            // and "title" extras.
            list.findViewHolderForAdapterPosition(5).itemView.performClick();
            Intent player = shadowOf(home).getNextStartedActivity();
            assertEquals(Activity_VideoPlayer.class.getName(), player.getComponent().getClassName());
            assertEquals(card[2] + "5.mp4", player.getStringExtra("img"));
            assertEquals(card[2] + " 5", player.getStringExtra("title"));
            assertAdRowKeepsItsAd(list);

            // Back builds a new MainFragment in which each of the four lists must still hold nine
            // videos; the next card is then clicked on that fragment.
            home.findViewById(R.id.backButton).performClick();
            shadowOf(getMainLooper()).idle();
            Fragment back = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            assertTrue(back instanceof MainFragment);
            for (String key : new String[] {"NewVdoData", "SuperHeroData", "TomGangData", "TomRaceData"}) {
                assertEquals(key, 9, ((List<?>) back.getArguments().getSerializable(key)).size());
            }
        }
    }

    @Test
    public void playerPlaysTheVideoAndSwitchesToATappedRecommendation() throws Exception {
        // Only the RecommendedData node exists here, because the player reads nothing else.
        database(node("RecommendedData", 9));
        // Starts the player directly with the extras that a list row would send.
        Intent intent = new Intent().setClassName("com.valberex.talking.antomcartoon.talkingtom.TM2",
                Activity_VideoPlayer.class.getName()).putExtra("img", "HomeData1.mp4").putExtra("title", "HomeData 1");
        Activity player = Robolectric.buildActivity(Activity_VideoPlayer.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        VideoView video = player.findViewById(R.id.videoView);
        TextView title = player.findViewById(R.id.videoTitle);
        assertEquals("HomeData1.mp4", shadowOf(video).getVideoURIString());
        assertEquals("HomeData 1", title.getText().toString());

        RecyclerView list = player.findViewById(R.id.recommendedList);
        // The same layout as the home lists: nine videos in 11 rows, with row 4 an ad.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("RecommendedData 1", title(list, 0));
        assertAdRowKeepsItsAd(list);

        // Binds row 5 first, because the click needs a laid-out holder. The tap must then switch
        // the video and its title inside the same activity.
        title(list, 5);
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals("RecommendedData5.mp4", shadowOf(video).getVideoURIString());
        assertEquals("RecommendedData 5", title.getText().toString());
    }

    @Test
    public void aGameCardLeadsThroughCheckActivityToPlayActivityLoadingItsLink() throws Exception {
        HomeActivity home = home();
        // Game3's card opens CheckActivity with its link, picture resource and title; that very
        // intent is then used to build CheckActivity.
        home.findViewById(R.id.Game3).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CheckActivity.class.getName(), intent.getComponent().getClassName());
        String link = intent.getStringExtra("Link");
        assertEquals("https://play.famobi.com/cooking-super-girls", link);

        CheckActivity check = Robolectric.buildActivity(CheckActivity.class, intent).setup().get();
        ImageView image = check.findViewById(R.id.gameImage);
        // The image must come from the game3 mipmap, the resource id passed as the "Image" extra.
        assertEquals(R.mipmap.game3, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals("Cooking Super Girls", ((TextView) check.findViewById(R.id.gameTitle)).getText().toString());

        check.findViewById(R.id.playButton).performClick();
        intent = shadowOf(check).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PlayActivity> play = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        // PlayActivity must load the same link that CheckActivity received.
        assertEquals(link, shadowOf((WebView) play.get().findViewById(R.id.webView)).getLastLoadedUrl());

        // Leaving the game cancels its interstitial timers.
        play.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
        // Duration.ZERO means the main looper has no task left scheduled once PlayActivity is
        // destroyed.
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void theMoreAppsCardOpensTheStorePage() throws Exception {
        HomeActivity home = home();
        // The more-apps card starts an ACTION_VIEW intent whose data is the store page for this
        // app's own package name.
        home.findViewById(R.id.AllApp).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.valberex.talking.antomcartoon.talkingtom.TM2"),
                intent.getData());
    }
}
