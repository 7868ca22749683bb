/*
 * Checks that every texture region and font id a scene's code names is present in that scene's
 * loaded resources. One regex scan over all .java files under src/main/java builds per-scene sets
 * of region and font ids, a map from each child scene to the scene that shows it, and the list of
 * registered scenes. Each registered scene's resource lists are then loaded into a single
 * ResourceManager under a listener whose parent is looked up through the child map, and every
 * collected id is asserted to resolve for its scene. Ids built at run time can't be seen by the
 * regex and are added by hand.
 */
package com.zenvetix.en.gm.ArrowDefense;

import static org.junit.Assert.assertNotNull;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.SceneConfig;
import com.zenvetix.andengine.config.base.ConfigItemTest;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.resource.IResourceListener;
import com.zenvetix.andengine.resource.ResourceManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneResourcesTest {

    /**
     * In the game's source: the scene the calls that follow belong to (a scene class, else the scene
     * a helper is given), the literal region ids (3; also those its config loops look for) and font
     * ids (4) they ask for, the child scenes shown (5) and the registered scenes (6).
     */
    private static final Pattern CODE = Pattern.compile("class (\\w+) extends SceneBase|(ConfigMenu|ExampleScene) \\w+\\s*[,)]"
            + "|(?:getTiledTextureRegion\\(\\s*[\\w.]+,|createAction\\(|setTextureRegion\\(|getId\\(\\)\\.equals\\()\\s*\"(\\w+)\"\\s*[,)]"
            + "|getFont\\(\\s*\\w+,\\s*\"(\\w+)\"|showChildScene\\(\"(\\w+)\"\\)|registerScene\\((\\w+)\\.class\\)");

    /**
     * Each registered scene's config loads, and each region and font its code asks for resolves
     * in its resources (a child scene's own or its parent's).
     */
    @Test
    public void everyRegionAndFontAScenesCodeAsksForResolves() throws Exception {
        Robolectric.buildActivity(ConfigItemTest.Host.class).create();
        Map<String, TreeSet<String>> regions = new HashMap<>(), fonts = new HashMap<>();
        Map<String, String> parents = new HashMap<>();
        List<String> scenes = new ArrayList<>();
        List<Path> sources;
        // The walk is rooted at the basedir system property, else the working directory;
        // try-with-resources closes the stream, which holds directory handles while open.
        try (Stream<Path> files = Files.walk(Paths.get(System.getProperty("basedir", "."), "src/main/java"))) {
            sources = files.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
        }
        for (Path source : sources) {
            // Until a class or helper-parameter match is found, ids are filed under a scene named
            // after the file.
            String scene = source.getFileName().toString().replace(".java", "");
            Matcher m = CODE.matcher(Files.readString(source));
            while (m.find()) {
                // Groups 1 and 2 switch the current scene, and later ids in the same file go to
                // it; for example, a file with "class Shop extends SceneBase" followed by
                // getFont(f, "title") adds title to Shop's font set.
                if (m.group(1) != null || m.group(2) != null) {
                    scene = m.group(1) != null ? m.group(1) : m.group(2);
                } else if (m.group(5) != null) {
                    // A child's lookups fall back to the scene that showed it, so that scene is
                    // recorded as its parent; a child shown from two scenes keeps the last one
                    // found.
                    parents.put(m.group(5), scene);
                } else if (m.group(6) != null) {
                    // Only registered scenes are loaded and checked; ids found for other scenes
                    // are ignored.
                    scenes.add(m.group(6));
                } else {
                    (m.group(3) != null ? regions : fonts).computeIfAbsent(scene, s -> new TreeSet<>())
                            .add(m.group(3) != null ? m.group(3) : m.group(4));
                }
            }
        }
        // ids the code builds: HeroSprite's hero sprite and "heroeffect" + which, InsaneMenu's (j + 1) + "lock"/"check"
        TreeSet<String> battle = regions.get("ExampleScene");
        // These six hero names are region ids HeroSprite builds, so they are added to
        // ExampleScene's set.
        battle.addAll(List.of("diaochan", "huangzhong", "sun", "lvbu", "zhouyu", "zhaoyun"));
        // One loop adds both families: heroeffect1 to heroeffect6 for the battle, and 1lock/1check
        // to 12lock/12check for InsaneMenu; regions.get throws NullPointerException if either
        // scene had no literal ids collected.
        for (int i = 1; i <= 12; i++) {
            if (i <= 6) {
                battle.add("heroeffect" + i);
            }
            regions.get("InsaneMenu").addAll(List.of(i + "lock", i + "check"));
        }

        ResourceManager resourceManager = new ResourceManager();
        resourceManager.init();
        Map<String, IResourceListener> owners = new HashMap<>();
        for (String scene : scenes) {
            // The parent listener is found through the owners map only when asked for, so
            // registration order doesn't matter, and a scene with no parent yields null.
            owners.put(scene, () -> owners.get(parents.get(scene)));
            SceneConfig config = WSWAndEngineActivity.getEngineConfig().getSceneManagerConfig().getSceneConfig(scene);
            // The scene name is the assertion message, so a registered scene missing from the
            // config is named in the failure.
            assertNotNull(scene, config);
            resourceManager.load(owners.get(scene), config.getChildren(ResourceListConfig.class),
                    new ArrayList<>(regions.getOrDefault(scene, new TreeSet<>())));
        }
        for (String scene : scenes) {
            for (String id : regions.getOrDefault(scene, new TreeSet<>())) {
                // Each missing id is reported with its scene and whether it is a region or a font.
                assertNotNull(scene + " region " + id, resourceManager.getTiledTextureRegion(owners.get(scene), id));
            }
            for (String id : fonts.getOrDefault(scene, new TreeSet<>())) {
                assertNotNull(scene + " font " + id, resourceManager.getFont(owners.get(scene), id));
            }
        }
    }
}
