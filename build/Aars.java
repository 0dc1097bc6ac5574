/*
 * Turns the AARs listed in target/aars.txt into inputs that Maven and aapt v1 can use, then runs
 * aapt once and writes R sources and Robolectric's config. Each AAR is unpacked once into
 * target/aar/NAME. Its jars go into target/classes, and copyRes rewrites its res through
 * fixValues, dropUnknownAttrs and extractInline. After all AARs are copied, unifyAttrFormats
 * reconciles attribute formats across libraries, and an ids overlay is built from the libraries'
 * R.txt files. One aapt package run follows, and its text symbols feed writeLibraryR. fixValues
 * and dropUnknownAttrs read the static frameworkAttrs, so main fills it before the AAR loop;
 * copyRes empties localAttrs after each AAR.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (generate-sources): Maven puts no AAR on a class path and has no aapt step, so this
 * program unpacks each AAR that target/aars.txt lists (classes.jar and libs/*.jar into
 * target/classes), copies its res/ in a form that Debian's aapt v1 reads, runs aapt over the app's
 * and the libraries' res, writes the app's R and one R per library package into target/src-build,
 * and writes Robolectric's test_config.properties.
 * Usage: java build/Aars.java PROJECT_DIR
 */
public class Aars {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.gardetra.android";
    /**
     * Holds the framework attribute names without the android: prefix; main fills it before
     * copyRes can reach fixValues or dropUnknownAttrs, which read it.
     */
    static Set<String> frameworkAttrs;

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path srcBuild = target.resolve("src-build");
        Path work = target.resolve("aar");
        Files.createDirectories(classes);
        frameworkAttrs = frameworkAttrs(target);
        String list = Files.readString(target.resolve("aars.txt")).trim();
        List<Path> resDirs = new ArrayList<>();
        Map<String, List<Path>> rTxtByPackage = new TreeMap<>();
        // Entries are separated by the platform path separator (':' on Unix); the isEmpty check
        // keeps an empty list from yielding one empty entry and a call to Path.of("").
        for (String entry : list.isEmpty() ? new String[0] : list.split(File.pathSeparator)) {
            Path aar = Path.of(entry);
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve(name);
            // The marker is written only after unzip, jar extraction and copyRes finish, so an
            // interrupted run leaves no marker and the next run deletes the partial directory and
            // starts again.
            Path done = dir.resolve(".done");
            if (!Files.exists(done)) {
                deleteTree(dir);
                unzip(aar, dir.resolve("x"));
                for (Path jar : jarsOf(dir.resolve("x"))) unzip(jar, classes);
                if (Files.isDirectory(dir.resolve("x/res"))) copyRes(dir.resolve("x/res"), dir.resolve("res"));
                Files.writeString(done, "");
            }
            // Runs for cached AARs too, because aapt and the R writers run on every build.
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            Path manifest = dir.resolve("x/AndroidManifest.xml");
            Path rTxt = dir.resolve("x/R.txt");
            if (Files.exists(manifest) && Files.exists(rTxt)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                // Several AARs that declare the same package collect their R.txt files into one
                // list, which becomes a single R class; the TreeMap keeps packages sorted.
                if (m.find()) rTxtByPackage.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(rTxt);
            }
        }

        // Runs after every AAR is copied, because conflicting formats come from different
        // libraries.
        unifyAttrFormats(resDirs);

        // ids that library layouts name with @id/ before any file defines them
        Set<String> ids = new TreeSet<>();
        for (List<Path> rs : rTxtByPackage.values()) for (Path r : rs) for (String line : Files.readAllLines(r)) {
            String[] f = line.split(" ");
            // An id line such as "int id action_bar 0x7f0b0001" splits into exactly four fields,
            // so "action_bar" is kept; styleable array lines split into more fields and are
            // skipped.
            if (f.length == 4 && f[1].equals("id")) ids.add(f[2]);
        }
        Path idsDir = target.resolve("aar-ids");
        Files.createDirectories(idsDir.resolve("values"));
        Files.writeString(idsDir.resolve("values/ids.xml"), "<resources>\n" + ids.stream()
                .map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");
        // Added after the library dirs, and the TreeSet already removed duplicate names.
        resDirs.add(idsDir);

        Path symbols = target.resolve("aapt-symbols");
        Files.createDirectories(symbols);
        Path apk = target.resolve("resources.ap_");
        // -m writes R.java under package directories; --auto-add-overlay lets a later -S dir add
        // resources the earlier ones lack, while the first dir to define a resource wins, so
        // src/main/res comes first.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        cmd.addAll(List.of("-J", srcBuild.toString(), "--output-text-symbols", symbols.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build before any library R or the test config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            // The limit of 4 keeps a styleable array like "{ 0x7f030001, 0x7f030002 }" whole in
            // the last field; for "int attr colorPrimary 0x7f030001" the key is
            // "attr/colorPrimary" and the value "int 0x7f030001".
            if (f.length == 4) merged.put(f[1] + "/" + f[2], f[0] + " " + f[3]);
        }
        for (Map.Entry<String, List<Path>> e : rTxtByPackage.entrySet()) {
            String pkg = e.getKey();
            // the app's own R comes from aapt; androidx.activity's R$id stands in src/main/java
            if (pkg.equals(APP_PACKAGE) || pkg.equals("androidx.activity")) continue;
            writeLibraryR(srcBuild, pkg, e.getValue(), merged);
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The trailing empty string ends the file with a newline.
        Files.writeString(config, String.join("\n",
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_merged_resources=" + base.resolve("src/main/res"),
                "android_merged_assets=" + base.resolve("src/main/assets"),
                "android_resource_apk=" + apk,
                "android_custom_package=" + APP_PACKAGE, ""));
    }

    /** One R class per library package, with the numbers of the merged table (0 where aapt has none). */
    static void writeLibraryR(Path srcBuild, String pkg, List<Path> rTxts, Map<String, String> merged) throws IOException {
        Map<String, Map<String, String>> types = new TreeMap<>();
        for (Path rTxt : rTxts) {
            for (String line : Files.readAllLines(rTxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                String have = merged.get(f[1] + "/" + f[2]);
                // The merged value is used only when its Java type matches; for example "int[]
                // styleable Foo { 0x7f0a }" in the library and "int[] { 0x7f030002 }" in aapt's
                // table yields "{ 0x7f030002 }", while a missing int gives 0 and a missing array
                // gives "{ }".
                String value = have != null && have.startsWith(f[0] + " ") ? have.substring(f[0].length() + 1)
                        : f[0].equals("int[]") ? "{ }" : "0";
                // Keyed by name per type, so a name repeated across R.txt files of one package
                // gives one field, and both classes and fields come out sorted.
                types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], f[0] + " " + f[2] + " = " + value);
            }
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> t : types.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n");
            for (String field : t.getValue().values()) sb.append("    public static ").append(field).append(";\n");
            sb.append("  }\n");
        }
        sb.append("}\n");
        Path out = srcBuild.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");

    /** An attribute that two libraries declare with different formats gets the union of both. */
    static void unifyAttrFormats(List<Path> resDirs) throws IOException {
        List<Path> files = new ArrayList<>();
        for (Path r : resDirs) try (Stream<Path> s = Files.walk(r)) {
            // Only XML files whose directory name starts with "values" are checked.
            s.filter(q -> q.toString().endsWith(".xml") && q.getParent().getFileName().toString().startsWith("values")).forEach(files::add);
        }
        Map<String, Set<String>> formats = new HashMap<>();
        Map<String, Set<String>> spellings = new HashMap<>();
        for (Path f : files) for (Matcher m = ATTR_TAG.matcher(Files.readString(f)); m.find(); ) {
            String name = attrOf(m.group(), "name"), format = attrOf(m.group(), "format");
            if (name == null || format == null) continue;
            formats.computeIfAbsent(name, k -> new TreeSet<>()).addAll(Arrays.asList(format.split("\\|")));
            // formats holds the parts and spellings the exact strings; "color|reference" in one
            // library and "reference" in another are two spellings, so both tags become
            // "color|reference" (sorted), while a name always spelled the same is left untouched.
            spellings.computeIfAbsent(name, k -> new HashSet<>()).add(format);
        }
        for (Path f : files) {
            String xml = Files.readString(f);
            Matcher m = ATTR_TAG.matcher(xml);
            StringBuilder sb = new StringBuilder();
            boolean changed = false;
            while (m.find()) {
                String tag = m.group(), name = attrOf(tag, "name");
                // spellings.get(name) is non-null here, because the first pass recorded every tag
                // that has both name and format.
                if (name != null && attrOf(tag, "format") != null && spellings.get(name).size() > 1) {
                    tag = tag.replaceAll("format=\"[^\"]*\"", "format=\"" + String.join("|", formats.get(name)) + "\"");
                    changed = true;
                }
                // quoteReplacement keeps any '$' or '\' in the tag literal.
                m.appendReplacement(sb, Matcher.quoteReplacement(tag));
            }
            m.appendTail(sb);
            if (changed) Files.writeString(f, sb.toString());
        }
    }

    static String attrOf(String tag, String attr) {
        // attr goes into the pattern unescaped, so callers pass plain words; the first match wins,
        // and a missing attribute gives null.
        Matcher m = Pattern.compile("\\b" + attr + "=\"([^\"]*)\"").matcher(tag);
        return m.find() ? m.group(1) : null;
    }

    static List<Path> jarsOf(Path x) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(x.resolve("classes.jar"))) jars.add(x.resolve("classes.jar"));
        // A later jar overwrites any entry that an earlier one wrote, so a class present in both
        // classes.jar and a libs jar ends as the last one extracted.
        if (Files.isDirectory(x.resolve("libs"))) try (Stream<Path> s = Files.list(x.resolve("libs"))) {
            s.filter(j -> j.toString().endsWith(".jar")).forEach(jars::add);
        }
        return jars;
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Skipping module descriptors and multi-release copies leaves one version of each
                // class in target/classes.
                if (e.isDirectory() || n.equals("module-info.class") || n.startsWith("META-INF/versions/")) continue;
                Path out = into.resolve(n).normalize();
                // Entries whose normalized path leaves the target directory, such as "../x", are
                // skipped.
                if (!out.startsWith(into.normalize())) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is empty when
            // deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    /** The android: attributes that API 29's framework-res defines (aapt v1 rejects others). */
    static Set<String> frameworkAttrs(Path target) throws Exception {
        Path cache = target.resolve("framework-attrs.txt");
        // The dump is cached under target, so aapt dump runs only until the cache file exists.
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
            // The output is read fully before waitFor so that aapt cannot block on a full pipe.
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IllegalStateException("aapt dump resources failed");
            Matcher m = Pattern.compile("android:attr/([A-Za-z0-9_]+):").matcher(out);
            Set<String> names = new TreeSet<>();
            while (m.find()) names.add(m.group(1));
            Files.createDirectories(target);
            Files.write(cache, names);
        }
        return new HashSet<>(Files.readAllLines(cache));
    }

    // ---- library res in a form that aapt v1 reads ------------------------------------------

    static final Pattern VERSIONED = Pattern.compile(".*-v(\\d+)(-.*)?$");

    static void copyRes(Path from, Path to) throws IOException {
        Map<String, String> macros = new HashMap<>();
        Set<String> fractions = new HashSet<>();
        try (Stream<Path> s = Files.walk(from)) {
            // The first pass reads every values file before any file is rewritten, because macros
            // and percent dimens are referenced from other directories.
            for (Path f : s.filter(q -> q.toString().endsWith(".xml") && q.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
                m = Pattern.compile("<dimen name=\"([^\"]+)\">[^<]*%</dimen>").matcher(Files.readString(f));
                while (m.find()) fractions.add(m.group(1));
            }
        }
        List<Path> dirs;
        try (Stream<Path> s = Files.list(from)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
        for (Path dir : dirs) {
            String dname = dir.getFileName().toString();
            Matcher v = VERSIONED.matcher(dname);
            // A qualifier such as "values-v31" gives 31 and the directory is skipped;
            // "drawable-v21" and unversioned directories are copied.
            if (v.matches() && Integer.parseInt(v.group(1)) > 29) continue;
            Path outDir = to.resolve(dname);
            Files.createDirectories(outDir);
            List<Path> files;
            try (Stream<Path> s = Files.list(dir)) { files = s.collect(Collectors.toList()); }
            for (Path f : files) {
                Path out = outDir.resolve(f.getFileName());
                if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
                String xml = Files.readString(f);
                // Longer macro names go first so that a name that is a prefix of another, such as
                // "m" before "m_large", cannot replace part of the longer reference.
                for (Map.Entry<String, String> m : macros.entrySet().stream().sorted((a, b) -> b.getKey().length() - a.getKey().length()).collect(Collectors.toList())) xml = xml.replace("@macro/" + m.getKey(), m.getValue());
                // Matching only before '<' or '"' keeps "@dimen/pad" from changing
                // "@dimen/pad_large".
                for (String d : fractions) xml = xml.replace("@dimen/" + d + "<", "@fraction/" + d + "<").replace("@dimen/" + d + "\"", "@fraction/" + d + "\"");
                if (dname.startsWith("values")) xml = fixValues(xml);
                else xml = extractInline(dropUnknownAttrs(xml), outDir, f.getFileName().toString().replace(".xml", ""));
                Files.writeString(out, xml);
            }
        }
        // fixValues filled localAttrs while this AAR was copied; they are declared in the
        // library's values, then cleared so that the next AAR starts empty.
        if (!localAttrs.isEmpty()) {
            Files.writeString(to.resolve("values/android_attrs.xml"), "<resources>\n" + localAttrs.stream().map(a -> "  <attr name=\"android_"
                    + a + "\" format=\"reference|color|float|dimension|integer|string|boolean\"/>\n").collect(Collectors.joining()) + "</resources>\n");
            localAttrs.clear();
        }
    }

    static final Set<String> localAttrs = new TreeSet<>();

    static String fixValues(String xml) {
        // Macro definitions go away because copyRes already replaced every @macro reference.
        xml = xml.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // For example <dimen name="w">50%</dimen> becomes <item name="w"
        // type="fraction">50%</item>, matching the @fraction references copyRes wrote.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"fraction\">$2</item>");
        // (?s) lets the lazy match span lines, so each overlayable block is removed whole.
        xml = xml.replaceAll("(?s)<overlayable .*?</overlayable>", "");
        // styles: drop items for android: attributes unknown to API 29
        Matcher item = Pattern.compile("<item name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (item.find()) item.appendReplacement(sb, Matcher.quoteReplacement(frameworkAttrs.contains(item.group(1)) ? item.group() : ""));
        item.appendTail(sb);
        xml = sb.toString();
        // declare-styleable: android: attrs carry no format or enum; unknown ones become local attrs
        Matcher attr = Pattern.compile("(?s)<attr\\b([^>]*?)\\bname=\"android:([A-Za-z0-9_]+)\"([^>]*?)(/>|>(.*?)</attr>)").matcher(xml);
        sb = new StringBuilder();
        while (attr.find()) {
            String n = attr.group(2);
            String rest = (attr.group(1) + " " + attr.group(3)).replaceAll("/$", "");
            String repl = frameworkAttrs.contains(n) ? "<attr name=\"android:" + n + "\"/>"
                    : "<attr name=\"android_" + n + "\"/>";
            // Recorded names are later declared by copyRes as android_NAME, so the renamed
            // styleable entries resolve.
            if (!frameworkAttrs.contains(n)) localAttrs.add(n);
            attr.appendReplacement(sb, Matcher.quoteReplacement(repl));
        }
        attr.appendTail(sb);
        return sb.toString();
    }

    static String dropUnknownAttrs(String xml) {
        // The leading whitespace is part of the match, so removing an attribute leaves no gap;
        // "xmlns:android" has no whitespace right before "android:" and is kept.
        Matcher a = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (a.find()) a.appendReplacement(sb, Matcher.quoteReplacement(frameworkAttrs.contains(a.group(1)) ? a.group() : ""));
        a.appendTail(sb);
        return sb.toString();
    }

    /** Moves each inline {@code <aapt:attr name="X">child</aapt:attr>} into its own drawable file. */
    static String extractInline(String xml, Path outDir, String stem) throws IOException {
        // innermost first: the last opening before the first closing tag
        Pattern inline = Pattern.compile("(?s)<aapt:attr\\s+name=\"([^\"]+)\"\\s*>((?:(?!<aapt:attr).)*?)</aapt:attr>");
        int n = 0;
        // The matcher is rebuilt on the rewritten string after each extraction, and the loop ends
        // when no aapt:attr remains.
        for (Matcher m = inline.matcher(xml); m.find(); m = inline.matcher(xml)) {
            // Files are numbered in extraction order, e.g. icon_inline_0, icon_inline_1.
            String name = stem + "_inline_" + (n++);
            String child = m.group(2).trim();
            String ns = "xmlns:android=\"http://schemas.android.com/apk/res/android\"";
            // The extracted root element gets its own android namespace declaration, since it no
            // longer sits inside the file that declared it.
            child = child.replaceFirst("^<([A-Za-z-]+)", "<$1 " + ns);
            Files.writeString(outDir.resolve(name + ".xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + child);
            // the reference goes on the element that holds the aapt:attr
            String before = xml.substring(0, m.start());
            // The last '>' before the aapt:attr closes the holding element's start tag, so the
            // reference is inserted just before it.
            int tagEnd = before.lastIndexOf('>');
            // The resource type is the output directory name up to its first '-', so in
            // drawable-v24 the attribute becomes android:fillColor="@drawable/icon_inline_0".
            String ref = " " + m.group(1) + "=\"@" + outDir.getFileName().toString().replaceAll("-.*", "") + "/" + name + "\"";
            xml = before.substring(0, tagEnd) + ref + before.substring(tagEnd) + xml.substring(m.end());
        }
        return xml;
    }
}
