/*
 * Unpacks Android library archives and builds their classes and resources for a Maven build that
 * runs without the Android plugin. main walks the sorted aars under target/aars/main. Each one is
 * unzipped into target/aar-unpacked, and its jar classes are copied into target/classes. Its res
 * is patched in place for aapt, and its manifest package is collected when it declares resources.
 * Test aars only get their classes copied to target/test-classes. aapt then runs once over the
 * app's res followed by every collected res folder, and a non-zero exit fails the build.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven at generate-sources (no Android Gradle plugin runs here): unpacks the
 * aars that copy-dependencies left in target/aars, puts their classes into target/classes (test
 * aars: target/test-classes), and runs Debian's aapt over the app's res and the aars' res, which
 * writes every R class with one set of ids and the resource package that Robolectric loads.
 *
 * Usage: java build/AndroidLibraries.java BASEDIR FRAMEWORK_RES_APK
 */
public class AndroidLibraries {

    /** The packages whose R the app's own code imports. */
    private static final String[] OWN_PACKAGES = {
            "com.zaldalor.shipping.general.uicontrols",
            "com.zaldalor.shipping.general.barcode"
    };
    /**
     * Package of the app's own R class, given to aapt through --custom-package so the app's R
     * lands here.
     */
    private static final String APP_R_PACKAGE = "arl.terminal.marinelogger";

    public static void main(String[] args) throws Exception {
        // args[0] is the project base folder and args[1] the framework resource apk passed to
        // aapt's -I; with fewer arguments this throws ArrayIndexOutOfBoundsException.
        Path base = Path.of(args[0]);
        Path frameworkRes = Path.of(args[1]);
        Path target = base.resolve("target");
        Files.createDirectories(target.resolve("tmp"));

        List<Path> resDirs = new ArrayList<>();
        // --extra-packages makes aapt write an R class into each package in this list, with the
        // same ids as the app's own R.
        List<String> packages = new ArrayList<>(List.of(OWN_PACKAGES));
        for (Path aar : list(target.resolve("aars/main"))) {
            Path dir = unpack(aar, target.resolve("aar-unpacked"), target.resolve("classes"));
            Path res = dir.resolve("res");
            // An existing but empty res folder is not passed to aapt as an -S folder; the others
            // are patched in place before aapt reads them.
            if (Files.isDirectory(res) && list(res).size() > 0) {
                fixResources(res);
                resDirs.add(res);
            }
            Path rTxt = dir.resolve("R.txt");
            // A non-empty R.txt marks a library that declares resources, so its code expects an R
            // class in the package its manifest names.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
            }
        }
        // Test aars contribute classes only; their resources never reach aapt.
        for (Path aar : list(target.resolve("aars/test"))) {
            unpack(aar, target.resolve("aar-unpacked"), target.resolve("test-classes"));
        }

        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -f overwrites existing output, -m creates package folders under the -J folder for the R
        // sources, and -F writes the packaged resources; the app's own res is the first -S, ahead
        // of every library res.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m",
                "--auto-add-overlay", "--no-crunch",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes.toString(),
                "--custom-package", APP_R_PACKAGE,
                "--extra-packages", String.join(":", packages),
                "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) {
            command.add("-S");
            command.add(res.toString());
        }
        // Assets are optional; without the folder aapt gets no -A.
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            command.add("-A");
            command.add(assets.toString());
        }
        // inheritIO sends aapt's output to the build log; a non-zero exit throws, so the Maven
        // step fails.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    /**
     * Returns the folder's entries sorted by path, or an empty list when the folder is missing, so
     * aars and jars are handled in the same order on every run.
     */
    private static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().toList();
        }
    }

    /** Unzips an aar and copies the classes of its classes.jar and libs/*.jar into classesDir. */
    private static Path unpack(Path aar, Path unpackedRoot, Path classesDir) throws IOException {
        // The folder name is the aar's file name without .aar. An existing folder is reused
        // without unzipping again, but its jars are copied into classesDir on every run.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = unpackedRoot.resolve(name);
        if (!Files.isDirectory(dir)) {
            unzip(Files.newInputStream(aar), dir);
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            jars.add(dir.resolve("classes.jar"));
        }
        // Entries of libs that do not end in .jar are skipped below.
        jars.addAll(list(dir.resolve("libs")));
        for (Path jar : jars) {
            if (jar.toString().endsWith(".jar")) {
                unzip(Files.newInputStream(jar), classesDir);
            }
        }
        return dir;
    }

    /**
     * Files.copy reads the ZipInputStream only up to the end of the current entry. Closing the zip
     * stream also closes the stream it was given.
     */
    private static void unzip(InputStream in, Path to) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                Path out = to.resolve(entry.getName()).normalize();
                // Entries whose normalized path falls outside the target folder are skipped, as is
                // everything under META-INF/, so jar manifests and signatures never reach the
                // classes folder.
                if (!out.startsWith(to) || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (entry.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // REPLACE_EXISTING lets a class from a later jar overwrite one of the same
                    // name from an earlier jar.
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package attribute in the manifest text; for package="a.b" the result is
        // a.b.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) {
            throw new IllegalStateException("no package in " + manifest);
        }
        return m.group(1);
    }

    /** Rewrites the three forms that aapt 1 rejects in these libraries' res. */
    private static void fixResources(Path res) throws IOException {
        // Matches a whole attr tag whose name starts with android:. For example, <attr
        // name="android:gravity" format="enum"/> becomes <attr name="android:gravity"/> once its
        // format is removed below.
        Pattern androidAttr = Pattern.compile("<attr [^>]*name=\"android:[^>]*>");
        try (Stream<Path> files = Files.walk(res)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".xml")).toList()) {
                String text = Files.readString(file, StandardCharsets.UTF_8);
                String fixed;
                // Files in values, values-v21 and other values* folders get their id elements
                // rewritten as id items and their android: attr tags stripped of format. Files in
                // other folders get @id/ references turned into @+id/ so aapt declares the id.
                if (file.getParent().getFileName().toString().startsWith("values")) {
                    fixed = text.replaceAll("<id name=", "<item type=\"id\" name=")
                            .replaceAll("</id>", "</item>");
                    // quoteReplacement keeps any $ or backslash in the matched tag literal in the
                    // replacement.
                    fixed = androidAttr.matcher(fixed).replaceAll(
                            m -> Matcher.quoteReplacement(m.group().replaceAll("\\s*format=\"[^\"]*\"", "")));
                } else {
                    fixed = text.replace("\"@id/", "\"@+id/");
                }
                // A file is written only when something changed. The rewritten forms no longer
                // match any pattern, so a second run leaves the files as they are.
                if (!fixed.equals(text)) {
                    Files.writeString(file, fixed, StandardCharsets.UTF_8);
                }
            }
        }
    }
}
