/* Stand-in for Forge's ForgeConfigSpec (not rebuilt): the entries and their comments, handed on to night-config to load, correct and save the TOML file. */
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {
    static {
        // Entries and sections are written in the order they are defined.
        Config.setInsertionOrderPreserved(true);
    }

    private final ConfigSpec spec = new ConfigSpec();
    private final Map<List<String>, String> comments = new LinkedHashMap<>();
    private CommentedFileConfig config;

    /**
     * Loads the file, writing it when it is absent. A missing, mistyped or out-of-range value is
     * set to its default and the file saved back.
     */
    public void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig loaded = CommentedFileConfig.builder(file).sync().build();
        loaded.load();
        if (!spec.isCorrect(loaded)) {
            spec.correct(loaded);
            comments.forEach(loaded::setComment);
            loaded.save();
        }
        config = loaded;
    }

    public static class Builder {
        private final ForgeConfigSpec built = new ForgeConfigSpec();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(built, entry(name, defaultValue, null, null));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return new DoubleValue(built, entry(name, defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            return built;
        }

        private <T extends Comparable<? super T>> List<String> entry(String name, T defaultValue, T min, T max) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            if (min == null) {
                built.spec.define(path, defaultValue);
            } else {
                built.spec.defineInRange(path, defaultValue, min, max);
            }
            if (comment != null) {
                built.comments.put(path, comment);
                comment = null;
            }
            return path;
        }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        private final List<String> path;

        ConfigValue(ForgeConfigSpec spec, List<String> path) {
            this.spec = spec;
            this.path = path;
        }

        /** The value loaded from the file. */
        public T get() {
            // Reading a value before load throws a NullPointerException in this stub, unlike
            // Forge, which throws an IllegalStateException; this stub also reads the file's config
            // on every call instead of caching the value as Forge does.
            return spec.config.get(path);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ForgeConfigSpec spec, List<String> path) {
            super(spec, path);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(ForgeConfigSpec spec, List<String> path) {
            super(spec, path);
        }
    }
}
