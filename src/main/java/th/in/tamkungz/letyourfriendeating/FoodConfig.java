/*
 * Keeps feed settings keyed by Material enum name and reads and writes them as JSON in foods.json
 * inside the plugin's data folder. Lookups find nothing until load has run. When the file is
 * missing, load builds a default map and writes it. Otherwise it swaps in the parsed file, and on
 * a read or parse error it keeps the previous map and returns false. save writes the current map
 * back in full, and getFoodSettings is the per-click lookup.
 */
package th.in.tamkungz.letyourfriendeating;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;

public class FoodConfig {

    private final JavaPlugin plugin;
    private final File file;
    private final Gson gson;

    // ใช้ LinkedHashMap เพื่อเก็บลำดับ key ตามที่เพิ่มเข้าไป
    private Map<String, FoodSettings> foodMap = new LinkedHashMap<>();

    public FoodConfig(JavaPlugin plugin) {
        this.plugin = plugin;
        // The path is fixed when the object is built, so both load and save always use this one
        // file.
        this.file = new File(plugin.getDataFolder(), "foods.json");
        this.gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping() // ป้องกัน Gson แปลง char พิเศษ
                .create();
    }

    /**
     * Returns true whenever the map was set, even if saving the defaults failed, because save only
     * logs its errors.
     */
    public boolean load() {
        if (!plugin.getDataFolder().exists()) {
            // The result of mkdirs is ignored, and if the folder is still missing the later save
            // logs the failure.
            plugin.getDataFolder().mkdirs();
        }

        if (!file.exists()) {
            plugin.getLogger().info("No foods.json found. Creating default configuration...");
            foodMap = createDefaultFoods();
            save();
        } else {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                // The anonymous TypeToken subclass keeps the generic type, so the values come back
                // as FoodSettings objects.
                Type type = new TypeToken<Map<String, FoodSettings>>(){}.getType();
                Map<String, FoodSettings> loadedMap = gson.fromJson(reader, type);

                // Gson returns null for an empty file. Fields missing from an entry keep their
                // Java defaults of 0, false or null, which is why FeedListener checks the lists
                // and strings for null.
                if (loadedMap != null) {
                    foodMap = loadedMap;
                    plugin.getLogger().info("Loaded " + foodMap.size() + " foods from config.");
                } else {
                    // An empty map means only edible items can be fed, and only through the
                    // fallback defaults.
                    foodMap = new LinkedHashMap<>(); // ไฟล์ว่าง
                }
            } catch (IOException | JsonParseException e) {
                // foodMap has not been assigned yet, so a failed reload keeps the old settings in
                // use.
                plugin.getLogger().severe("Could not load foods.json: " + e.getMessage());
                return false;
            }
        }
        return true;
    }

    public void save() {
        // Opening the stream replaces the whole file with the current map.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            gson.toJson(foodMap, writer);
            plugin.getLogger().info("Saved foods.json successfully.");
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save foods.json: " + e.getMessage());
        }
    }

    public FoodSettings getFoodSettings(Material material) {
        // The key is the exact enum name, for example COOKED_BEEF. JSON keys must match it with
        // the same case, and a missing key gives null.
        return foodMap.get(material.name());
    }

    // --- Default Config Generator ---
    private Map<String, FoodSettings> createDefaultFoods() {
        // Insertion order is kept, so the written file lists the foods in the order they are added
        // below.
        Map<String, FoodSettings> defaults = new LinkedHashMap<>();

        // 1. เนื้อสัตว์ (ให้อิ่ม 4 ไอคอน = 8 hunger)
        defaults.put("COOKED_BEEF", createFood(8, 12.8, true, "ENTITY_GENERIC_EAT", "VILLAGER_HAPPY"));
        defaults.put("COOKED_PORKCHOP", createFood(8, 12.8, true, "ENTITY_GENERIC_EAT", "VILLAGER_HAPPY"));

        // 2. แครอททอง (ให้ 3 ไอคอน)
        defaults.put("GOLDEN_CARROT", createFood(6, 14.4, true, "ENTITY_GENERIC_EAT", "HEART"));

        // 3. ขนมปัง (2.5 ไอคอน = 5)
        defaults.put("BREAD", createFood(5, 6.0, true, "ENTITY_GENERIC_EAT", "HEART"));

        // 4. ไก่ (3 ไอคอน) และ มันฝรั่ง (2.5 ไอคอน)
        defaults.put("COOKED_CHICKEN", createFood(6, 7.2, true, "ENTITY_GENERIC_EAT", "HEART"));
        defaults.put("BAKED_POTATO", createFood(5, 6.0, true, "ENTITY_GENERIC_EAT", "HEART"));

        // 5. คุ๊กกี้ (1 ไอคอน + เอฟเฟกต์ Speed สั้นๆ)
        defaults.put("COOKIE", createFoodWithEffect(2, 0.4, true, "ENTITY_GENERIC_EAT", "HEART", "SPEED", 3, 0));

        // 6. แอปเปิลทอง (2 ไอคอน + Saturation โป๊ง + พิเศษ Absorption)
        FoodSettings gApple = createFood(4, 9.6, true, "ENTITY_PLAYER_BURP", "TOTEM");
        // Amplifier 1 is level II, and 5 seconds becomes 100 ticks when applied.
        gApple.effects.add(createEffect("REGENERATION", 5, 1));
        gApple.effects.add(createEffect("ABSORPTION", 120, 0));
        // The placeholders are filled in by FeedListener, and the command runs from the console.
        gApple.commands.add("say {feeder} fed {target} a Golden Apple!"); // Example of Command
        defaults.put("GOLDEN_APPLE", gApple);

        // 7. Enchanted Golden Apple
        FoodSettings godApple = createFood(4, 9.6, true, "UI_TOAST_CHALLENGE_COMPLETE", "TOTEM");
        godApple.effects.add(createEffect("REGENERATION", 20, 1));
        // ABSORPTION with amplifier 3 is level IV for 120 seconds, which is 2400 ticks.
        godApple.effects.add(createEffect("ABSORPTION", 120, 3));
        godApple.effects.add(createEffect("FIRE_RESISTANCE", 300, 0));
        godApple.effects.add(createEffect("DAMAGE_RESISTANCE", 300, 0));
        defaults.put("ENCHANTED_GOLDEN_APPLE", godApple);

        // 8. Suspicious Stew (อิ่ม + มั่ว!)
        FoodSettings susStew = createFood(6, 7.2, true, "ENTITY_GENERIC_DRINK", "SQUID_INK");
        susStew.effects.add(createEffect("BLINDNESS", 5, 0)); // ตาบอดชั่วคราว
        defaults.put("SUSPICIOUS_STEW", susStew);

        return defaults;
    }

    // Helper methods สำหรับ config ง่ายๆ
    private FoodSettings createFood(int hunger, double saturation, boolean consume, String sound, String particle) {
        // Both lists start empty rather than null, so callers can add effects or commands straight
        // away.
        FoodSettings fs = new FoodSettings();
        fs.hunger = hunger;
        fs.saturation = saturation;
        fs.consume = consume;
        fs.sound = sound;
        fs.particle = particle;
        fs.effects = new ArrayList<>();
        fs.commands = new ArrayList<>();
        return fs;
    }

    private FoodSettings createFoodWithEffect(int hunger, double saturation, boolean consume, String sound, String particle, String effectType, int duration, int amplifier) {
        FoodSettings fs = createFood(hunger, saturation, consume, sound, particle);
        fs.effects.add(createEffect(effectType, duration, amplifier));
        return fs;
    }

    /**
     * duration is in seconds, and FeedListener turns it into ticks.
     */
    private EffectConfig createEffect(String type, int duration, int amplifier) {
        EffectConfig ef = new EffectConfig();
        ef.type = type;
        ef.duration_seconds = duration;
        ef.amplifier = amplifier;
        return ef;
    }

    // --- Data Classes for Gson ---
    public static class FoodSettings {
        /**
         * Points added to the food level. With 0, a target whose food level is already full can
         * still be fed.
         */
        public int hunger;
        public double saturation;
        /**
         * When false, the feeder's item is not used up.
         */
        public boolean consume;
        public String sound;
        public String particle;
        public List<EffectConfig> effects;
        /**
         * Each string runs as a console command, with {feeder} and {target} replaced by player
         * names.
         */
        public List<String> commands;
    }

    /**
     * Gson uses the field names as JSON keys, so the JSON key must be duration_seconds exactly.
     * type is looked up as a potion effect type name.
     */
    public static class EffectConfig {
        public String type;
        public int duration_seconds;
        public int amplifier;
    }
}
