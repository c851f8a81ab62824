/*
 * Prepares an Android project's dependencies and resources for a plain JVM build around the older
 * aapt v1, with main running every step in a fixed order. Options arrive as key=value arguments in
 * the shared opt map. main unpacks each AAR's jars into the class folders and its resources beside
 * them. It rewrites resource XML through Aapt1Compat and NewerFrameworkAttrs, merges manifests
 * through ManifestMerger and assets by copying, runs aapt once, and feeds the resulting R.txt to
 * RGen. NewerFrameworkAttrs.strip must run before aapt and addBack after it, since the attrs it
 * removes are kept in a static map and reinserted into R.txt.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

/**
 * Build step run by Maven (exec-maven-plugin, phase generate-sources) with the JDK's
 * single-file source launcher:  java tools/AndroidPrep.java key=value ...
 *
 * 1. Takes the AAR files of the project (lists written by dependency:build-classpath,
 *    in Maven's resolution order) and
 *    - extracts classes.jar (+ libs/*.jar) of main AARs into target/classes and of
 *      test-only AARs into target/test-classes (so javac, kotlinc and surefire see them),
 *    - extracts res/, assets/, AndroidManifest.xml, R.txt to target/android/aar/<g>/<a>/<v>.
 * 2. Stages the app res (res/navigation -> res/xml for aapt v1) and rewrites AAPT2-only constructs
 *    of app + library resources (Aapt1Compat), declares all @+id's up front.
 * 3. Merges library manifests into the app manifest (ManifestMerger) and all assets.
 * 4. Runs aapt (v1) once over app res + all library res (overlays, app first, dependency order):
 *    resources.ap_ (Robolectric's android_resource_apk) and R.txt.
 * 5. Writes R.java for the app (all symbols) and for every library package (its own R.txt symbols,
 *    with the app's ids) from R.txt (RGen).
 * Skips everything when inputs did not change (stamp file).
 */
public class AndroidPrep {
    /**
     * Filled once by main from the command line and read afterwards through o() for required keys
     * or getOrDefault for optional ones.
     */
    static Map<String, String> opt = new HashMap<>();

    /**
     * Returns a required option; an absent key stops the build with the option's name, while
     * optional keys (maxResApi, mergeManifests, aaptExtra, extraR) are read with defaults instead.
     */
    static String o(String k) {
        String v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing option " + k);
        return v;
    }

    public static void main(String[] args) throws Exception {
        // Each argument is split at its first '=', so a value may itself contain '='; every
        // argument must hold one, and a repeated key keeps its last value.
        for (String a : args) {
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        Path repo = Paths.get(o("repo")).toAbsolutePath().normalize();
        Path work = Paths.get(o("work"));               // target/android
        Path classes = Paths.get(o("classes"));         // target/classes
        Path testClasses = Paths.get(o("testClasses")); // target/test-classes
        Path gen = Paths.get(o("gen"));                 // target/generated-sources/aapt
        Path manifest = Paths.get(o("manifest"));
        Path appRes = Paths.get(o("res"));
        Path appAssets = Paths.get(o("assets"));
        // Both lists hold absolute, normalized .aar paths only, so removeAll compares equal paths;
        // an AAR on both classpaths counts as main and lands only in target/classes.
        List<Path> mainAars = readList(Paths.get(o("mainAars")));
        List<Path> allTestAars = readList(Paths.get(o("testAars")));
        List<Path> testAars = new ArrayList<>(allTestAars);
        testAars.removeAll(mainAars);

        // ---- up-to-date check
        String stamp = stampOf(mainAars, testAars, manifest, appRes, appAssets, Paths.get(o("framework")), Paths.get(o("tool")))
                + "|" + String.join(" ", args);
        // The stamp covers AAR sizes, the size and modification time of every file under the
        // manifest, res, assets, framework and tool paths, and the raw argument list, so changing
        // any option also forces a rerun.
        Path stampFile = work.resolve("prep.stamp");
        // The early return also needs the outputs to exist, so deleting target/classes, the
        // generated sources or resources.ap_ forces a full run even with a matching stamp.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(classes) && Files.exists(gen) && Files.exists(work.resolve("resources.ap_"))) {
            System.out.println("[android-prep] up to date");
            return;
        }
        long t0 = System.currentTimeMillis();
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        // ---- 1. unpack (first remove what an earlier run extracted: a dropped AAR must not leave classes behind)
        for (String which : List.of("main", "test")) {
            Path list = work.resolve("extracted-" + which + ".txt");
            Path base = which.equals("main") ? classes : testClasses;
            // The lists hold entry names the previous run wrote relative to each class folder;
            // deleting them first keeps classes of an AAR that left the dependency list out of
            // compilation, while files not listed, such as compiled sources, stay.
            if (Files.exists(list)) for (String n : Files.readAllLines(list)) Files.deleteIfExists(base.resolve(n));
        }
        // One set spans all main AARs, so an entry name already written by an earlier AAR in
        // resolution order is skipped for every later one.
        Set<String> seen = new HashSet<>();
        List<Path> aarDirs = new ArrayList<>();
        int dup = 0;
        for (Path aar : mainAars) {
            Path dir = work.resolve("aar").resolve(repoRel(repo, aar));
            aarDirs.add(dir);
            dup += unpackAar(aar, dir, classes, seen);
        }
        // Test-only AARs get their own set, so a test-only entry with the same name as a main one
        // is still written to test-classes.
        Set<String> seenTest = new HashSet<>();
        List<Path> testAarDirs = new ArrayList<>();
        for (Path aar : testAars) {
            Path dir = work.resolve("aar-test").resolve(repoRel(repo, aar));
            testAarDirs.add(dir);
            dup += unpackAar(aar, dir, testClasses, seenTest);
        }
        if (dup > 0) System.out.println("[android-prep] " + dup + " duplicate class entries ignored (first AAR wins)");
        Files.createDirectories(work);
        // Sorted so the lists are stable between runs; the next run deletes exactly these entries
        // before unpacking again.
        Files.write(work.resolve("extracted-main.txt"), new TreeSet<>(seen));
        Files.write(work.resolve("extracted-test.txt"), new TreeSet<>(seenTest));

        // ---- 1b. make AAPT2-era library resources digestible for aapt v1
        List<Path> resDirs = new ArrayList<>();
        // test-only AARs (androidx.test:core ...) take part too: their manifests reference their resources
        for (Path d : aarDirs) if (Files.isDirectory(d.resolve("res"))) resDirs.add(d.resolve("res"));
        for (Path d : testAarDirs) if (Files.isDirectory(d.resolve("res"))) resDirs.add(d.resolve("res"));
        // app res: staged copy (aapt v1 has no res/navigation type), then the same compat pass as libraries
        Path stagedRes = work.resolve("res-app");
        // Returns the base names of the moved navigation files, which RGen later publishes as
        // R.navigation.
        List<String> navNames = stageAppRes(appRes, stagedRes);
        List<Path> compatDirs = new ArrayList<>(resDirs);
        // The staged app res goes first in the compat pass; the folder exists only when the
        // project has app res.
        if (Files.isDirectory(stagedRes)) compatDirs.add(0, stagedRes);
        Aapt1Compat.fix(compatDirs);
        // When maxResApi is set, library res dirs (not the app's) lose -vNN folders above it and
        // styleables lose newer framework attrs; e.g. maxResApi=29 deletes values-v31 and strips
        // android:lStar, whose level 31 exceeds 29.
        String maxApi = opt.getOrDefault("maxResApi", "").trim();
        if (!maxApi.isEmpty()) {
            int dropped = 0;
            for (Path r : resDirs) dropped += dropNewerThan(r, Integer.parseInt(maxApi));
            System.out.println("[android-prep] maxResApi=" + maxApi + ": dropped " + dropped + " library resource dirs with -vNN > " + maxApi);
            // strip records each styleable it changes in a static map that addBack reads after
            // aapt, so it must run before aapt starts.
            for (Path r : resDirs) NewerFrameworkAttrs.strip(r, Integer.parseInt(maxApi));
        }

        // ---- 2. packages that need an R class: libraries with a non-empty R.txt
        List<String> packages = new ArrayList<>();
        // The app package is excluded below so no library R overwrites the app's own.
        String appPackage = packageOf(manifest);
        for (Path d : aarDirs) {
            Path rtxt = d.resolve("R.txt");
            Path m = d.resolve("AndroidManifest.xml");
            // Each package is listed once; the list is only used to keep a test-only AAR from
            // getting an R that a main library with the same package already has.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(m)) {
                String p = packageOf(m);
                if (p != null && !p.equals(appPackage) && !packages.contains(p)) packages.add(p);
            }
        }

        // ---- 3. merged assets (app first, then libraries; first wins)
        Path assets = work.resolve("assets");
        // Recreated each run so removed assets disappear; copyTreeNoOverwrite keeps the first file
        // per relative path, so app assets override library ones.
        deleteTree(assets);
        Files.createDirectories(assets);
        copyTreeNoOverwrite(appAssets, assets);
        for (Path d : aarDirs) copyTreeNoOverwrite(d.resolve("assets"), assets);

        // ---- 4. merged manifest (app + library manifests; test-only AARs too, as AGP does for unit tests)
        Files.createDirectories(work);
        Path merged = work.resolve("AndroidManifest.xml");
        if (Boolean.parseBoolean(opt.getOrDefault("mergeManifests", "true"))) {
            List<Path> libManifests = new ArrayList<>();
            for (Path d : aarDirs) libManifests.add(d.resolve("AndroidManifest.xml"));
            // Test-only manifests are found under aar-test using the same folder names as during
            // unpacking.
            for (Path aar : testAars) libManifests.add(work.resolve("aar-test").resolve(repoRel(repo, aar)).resolve("AndroidManifest.xml"));
            // The count includes whole components added and meta-data merged into components
            // already present.
            int n = ManifestMerger.merge(manifest, libManifests, merged);
            System.out.println("[android-prep] merged manifest: " + n + " elements taken from library manifests");
        } else {
            // With mergeManifests=false only the app manifest reaches aapt, still copied into work
            // so later steps read one location.
            Files.copy(manifest, merged, StandardCopyOption.REPLACE_EXISTING);
        }
        // From here on aapt uses the merged copy, not the project's manifest.
        manifest = merged;

        // ---- 5. aapt
        Path framework = Paths.get(o("framework"));
        // A framework folder is wrapped into a small APK so aapt's -I can read it; a plain file
        // path is passed through unchanged.
        if (Files.isDirectory(framework)) {          // AndroidManifest.xml + resources.arsc unpacked from an android-all jar
            Path apk = work.resolve("framework-res.apk");
            try (ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(apk))) {
                for (String n : List.of("AndroidManifest.xml", "resources.arsc")) {
                    byte[] b = Files.readAllBytes(framework.resolve(n));
                    ZipEntry e = new ZipEntry(n);
                    // A STORED entry written through ZipOutputStream must carry its size and
                    // CRC-32 before putNextEntry, so both are computed from the bytes first.
                    e.setMethod(ZipEntry.STORED);
                    e.setSize(b.length);
                    CRC32 crc = new CRC32();
                    crc.update(b);
                    e.setCrc(crc.getValue());
                    zo.putNextEntry(e);
                    zo.write(b);
                    zo.closeEntry();
                }
            }
            framework = apk;
        }
        // Cleared so R classes of libraries no longer present do not survive; every R source in
        // gen comes from RGen below.
        deleteTree(gen);
        Files.createDirectories(gen);
        // aapt's own R.java output goes to a separate folder, emptied each run, apart from the
        // generated sources.
        Path aaptGen = work.resolve("aapt-r");
        deleteTree(aaptGen);
        Files.createDirectories(aaptGen);
        // -f overwrites the previous resources.ap_, and --output-text-symbols makes aapt write
        // R.txt into work, which the later steps read.
        List<String> cmd = new ArrayList<>(List.of(o("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework.toString(),
                "-J", aaptGen.toString(), "-F", work.resolve("resources.ap_").toString(),
                "-A", assets.toString(),
                "--output-text-symbols", work.toString()));
        // aapt v1 (Android 10) does not know the res/navigation type: the staged app res has navigation*/ moved
        // to xml*/ and @navigation/ references rewritten; R.navigation is added back by RGen.
        declareForwardIds(stagedRes, resDirs);
        // declareForwardIds always creates the staged values folder, so the staged app res is
        // passed even without app res of its own, carrying the id declarations into aapt; its -S
        // comes before every library's.
        if (Files.isDirectory(stagedRes)) { cmd.add("-S"); cmd.add(stagedRes.toString()); }
        // nres counts only library res dirs, for the summary line.
        int nres = 0;
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); nres++; }
        // no --extra-packages: aapt v1 writes the full R for every package (42 x 2.7 MB, +20 s); we write
        // small per-library R classes from R.txt below instead (like AGP's non-transitive R classes)
        String extra = opt.getOrDefault("aaptExtra", "").trim();
        // aaptExtra is split on whitespace, so one extra argument cannot contain spaces.
        if (!extra.isEmpty()) cmd.addAll(Arrays.asList(extra.split("\\s+")));
        // Saved with shell line continuations so a failing command can be rerun by hand.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        // stderr is merged into stdout and read to the end before waitFor, so aapt cannot block on
        // a full pipe while this process waits for its exit code.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // Output is kept even on success; its lines containing "warning" are counted for the
        // summary.
        Files.writeString(work.resolve("aapt-output.txt"), out);
        if (rc != 0) {
            System.out.println(out);
            throw new RuntimeException("aapt failed (" + rc + "); command in " + work.resolve("aapt-command.txt"));
        }
        // Must run before the first RGen.write: RGen caches each R.txt on first read, so later
        // edits to the file would not reach the generated classes.
        NewerFrameworkAttrs.addBack(work.resolve("R.txt"));
        // ---- 6. R classes from R.txt: the app's (everything) and one per library package (its own symbols)
        RGen.write(work.resolve("R.txt"), appPackage, null, navNames, gen);
        // source-embedded libraries with resources of their own (extraR=pkg:namePrefix,...): an R in their package
        // with the app symbols whose names carry their prefix
        for (String e : opt.getOrDefault("extraR", "").split(",")) {
            // Each entry is pkg:prefix and needs the colon; e.g. x.y:lib_ keeps the app R.txt
            // lines whose name begins with lib_, writes them to R-x.y.txt and generates x.y.R from
            // them with the app's values.
            if (e.isBlank()) continue;
            String[] pp = e.trim().split(":");
            Path sub = work.resolve("R-" + pp[0] + ".txt");
            List<String> own = new ArrayList<>();
            for (String l : Files.readAllLines(work.resolve("R.txt"))) {
                // Splitting into at most four fields puts the symbol name in t[2] for both "int
                // type name value" and "int[] styleable name { ... }" lines.
                String[] t = l.trim().split(" ", 4);
                if (t.length >= 3 && t[2].startsWith(pp[1])) own.add(l);
            }
            Files.write(sub, own);
            RGen.write(work.resolve("R.txt"), pp[0], sub, List.of(), gen);
        }
        // rlib counts library R classes, main and test; the app's own is added in the summary.
        int rlib = 0;
        for (Path d : aarDirs) {
            Path rtxt = d.resolve("R.txt");
            // A library without symbols or without a manifest gets no R class, matching the
            // package scan above.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || !Files.exists(d.resolve("AndroidManifest.xml"))) continue;
            String lp = packageOf(d.resolve("AndroidManifest.xml"));
            if (lp == null || lp.equals(appPackage)) continue;
            RGen.write(work.resolve("R.txt"), lp, rtxt, List.of(), gen);
            rlib++;
        }
        // Test-only R classes go to a separate source root so they compile only with the tests.
        Path testGen = Paths.get(o("testGen"));
        deleteTree(testGen);
        for (Path d : testAarDirs) {
            Path rtxt = d.resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || !Files.exists(d.resolve("AndroidManifest.xml"))) continue;
            String lp = packageOf(d.resolve("AndroidManifest.xml"));
            // Skipped when a main library already has this package, since its R in gen is visible
            // to tests as well.
            if (lp == null || lp.equals(appPackage) || packages.contains(lp)) continue;
            RGen.write(work.resolve("R.txt"), lp, rtxt, List.of(), testGen);
            rlib++;
        }
        // Created even when no test-only library produced an R class, so the test source root
        // always exists.
        Files.createDirectories(testGen);
        long warnings = out.lines().filter(l -> l.contains("warning")).count();
        // Written only after every step succeeded; a run that throws keeps the older stamp and is
        // therefore repeated next time.
        Files.writeString(stampFile, stamp);
        // rlib + 1 adds the app's R class to the count.
        System.out.printf("[android-prep] %d AARs (%d with res; %d test-only), %d R classes, aapt warnings: %d, %d ms%n",
                mainAars.size() + testAars.size(), nres, testAars.size(), rlib + 1, warnings, System.currentTimeMillis() - t0);
    }

    /**
     * Copies app res into staged, moving each navigation folder to the matching xml folder and
     * recording its file names; without app res it returns an empty list and leaves staged absent.
     */
    static List<String> stageAppRes(Path appRes, Path staged) throws IOException {
        // The old staged copy goes first so deleted app resources do not linger.
        deleteTree(staged);
        List<String> navNames = new ArrayList<>();
        if (!Files.isDirectory(appRes)) return navNames;
        try (Stream<Path> s = Files.walk(appRes)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = appRes.relativize(f);
                // getName(0) is the type folder; files must sit at least one level below a type
                // folder, since subpath(1, ...) needs two name parts.
                String dir = rel.getName(0).toString();
                if (dir.equals("navigation") || dir.startsWith("navigation-")) {
                    String n = rel.getFileName().toString();
                    // The last extension is dropped, e.g. main_graph.xml gives main_graph.
                    navNames.add(n.substring(0, n.lastIndexOf('.')));
                    // navigation-v21 becomes xml-v21; any qualifier suffix is kept.
                    dir = "xml" + dir.substring("navigation".length());
                }
                Path t = staged.resolve(dir).resolve(rel.subpath(1, rel.getNameCount()).toString());
                Files.createDirectories(t.getParent());
                // Every staged XML file, not only navigation ones, gets @navigation/ references
                // rewritten to @xml/ to match the moved folders; other files are copied byte for
                // byte.
                if (f.toString().endsWith(".xml")) {
                    String x = Files.readString(f);
                    Files.writeString(t, x.replace("@navigation/", "@xml/"));
                } else {
                    Files.copy(f, t);
                }
            }
        }
        return navNames;
    }

    /**
     * aapt v1 resolves @id/x only if @+id/x was seen before (AAPT2 does not care): declare every
     * @+id of app and library XML files as <item type="id"/> in the staged app res.
     */
    static void declareForwardIds(Path stagedRes, List<Path> libRes) throws IOException {
        // A TreeSet keeps the generated entries sorted, so the file is identical between runs with
        // the same input.
        Set<String> ids = new TreeSet<>();
        Set<String> declared = new HashSet<>();
        // Captures the name after @+id/, e.g. android:id="@+id/title" yields title; letters,
        // digits, underscore and dot are accepted.
        Pattern plus = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        // Accepts either attribute order of an existing <item type="id"> declaration; group 1 or
        // group 2 holds the name depending on the order.
        Pattern decl = Pattern.compile("<item\\s+(?:type=\"id\"\\s+name=\"([^\"]+)\"|name=\"([^\"]+)\"\\s+type=\"id\")");
        List<Path> roots = new ArrayList<>(libRes);
        roots.add(0, stagedRes);
        for (Path root : roots) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String x = Files.readString(f);
                    Matcher m = plus.matcher(x);
                    while (m.find()) ids.add(m.group(1));
                    // Only the staged app's values files count as existing declarations, so an id
                    // the app already declares is not declared twice; library declarations are not
                    // subtracted.
                    if (root == stagedRes && f.getParent().getFileName().toString().startsWith("values")) {
                        Matcher d = decl.matcher(x);
                        while (d.find()) declared.add(d.group(1) != null ? d.group(1) : d.group(2));
                    }
                }
            }
        }
        ids.removeAll(declared);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        sb.append("</resources>\n");
        Files.createDirectories(stagedRes.resolve("values"));
        // Written into the staged app values folder, which aapt receives as a resource folder.
        Files.writeString(stagedRes.resolve("values").resolve("zz_aapt1_forward_ids.xml"), sb.toString());
    }

    /**
     * Framework attrs newer than an old framework-res (Debian's is API 29) that library styleables name, e.g.
     * androidx.core's ColorStateListItem_android_lStar: aapt can't link them, so they are taken out of the
     * declare-styleables before aapt and put back into R.txt afterwards with their public framework ids
     * (which never change), at the sorted position aapt would have given them.
     */
    static class NewerFrameworkAttrs {
        /**
         * Maps an attr name to its public framework id and the API level compared against
         * maxResApi; strip only removes attrs whose level is above it.
         */
        static final Map<String, int[]> ATTRS = Map.of("lStar", new int[]{0x01010647, 31});
        /**
         * Filled by strip and read by addBack in the same run; being static, it collects
         * styleables from every res dir stripped, sorted by name.
         */
        static final Map<String, Set<String>> stripped = new TreeMap<>();   // styleable -> attr names

        /**
         * Only XML files directly inside values folders are touched; inside each
         * declare-styleable, self-closing <attr name="android:X"/> entries above maxApi are
         * removed and the styleable recorded. A file is rewritten only when its text changed.
         */
        static void strip(Path res, int maxApi) throws IOException {
            if (!Files.isDirectory(res)) return;
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : s.filter(x -> x.getParent().getFileName().toString().startsWith("values") && x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String x = Files.readString(f);
                    String y = x;
                    for (Map.Entry<String, int[]> a : ATTRS.entrySet()) {
                        if (a.getValue()[1] <= maxApi) continue;
                        // Matches a start tag holding only the name attribute; the lazy .*? with
                        // DOTALL stops at the first closing tag.
                        Matcher m = Pattern.compile("<declare-styleable name=\"([^\"]+)\">(.*?)</declare-styleable>", Pattern.DOTALL).matcher(y);
                        StringBuilder sb = new StringBuilder();
                        while (m.find()) {
                            String body = m.group(2).replaceAll("\\s*<attr name=\"android:" + a.getKey() + "\"\\s*/>", "");
                            if (!body.equals(m.group(2))) stripped.computeIfAbsent(m.group(1), k -> new TreeSet<>()).add(a.getKey());
                            // Every styleable is emitted again, changed or not; quoteReplacement
                            // keeps $ and backslashes in the body literal.
                            m.appendReplacement(sb, Matcher.quoteReplacement("<declare-styleable name=\"" + m.group(1) + "\">" + body + "</declare-styleable>"));
                        }
                        m.appendTail(sb);
                        y = sb.toString();
                    }
                    if (!y.equals(x)) Files.writeString(f, y);
                }
            }
        }

        /**
         * Puts each stripped attr back into aapt's R.txt: its id enters the styleable array in
         * ascending position, later index constants move up one, and an index line follows the
         * array. E.g. { 0x0101031f, 0x7f040001 } gives pos 1 and becomes { 0x0101031f, 0x01010647,
         * 0x7f040001 }; Name_x 1 becomes 2 and Name_android_lStar 1 is added.
         */
        static void addBack(Path rtxt) throws IOException {
            if (stripped.isEmpty()) return;
            List<String> lines = new ArrayList<>(Files.readAllLines(rtxt));
            for (Map.Entry<String, Set<String>> e : stripped.entrySet()) {
                String name = e.getKey();
                for (String attr : e.getValue()) {
                    int id = ATTRS.get(attr)[0];
                    int arrLine = -1;
                    // The trailing space keeps Name from matching a longer styleable name; a
                    // styleable aapt did not emit is skipped.
                    for (int i = 0; i < lines.size(); i++) if (lines.get(i).startsWith("int[] styleable " + name + " ")) arrLine = i;
                    if (arrLine < 0) continue;
                    String l = lines.get(arrLine);
                    String inner = l.substring(l.indexOf('{') + 1, l.lastIndexOf('}')).trim();
                    List<Integer> ids = new ArrayList<>();
                    // Integer.decode reads the hex literals; an empty array gives pos 0.
                    if (!inner.isEmpty()) for (String t : inner.split(",")) ids.add(Integer.decode(t.trim()));
                    int pos = 0;
                    while (pos < ids.size() && Integer.compareUnsigned(ids.get(pos), id) < 0) pos++;
                    ids.add(pos, id);
                    lines.set(arrLine, "int[] styleable " + name + " { " + ids.stream().map(v -> String.format("0x%08x", v)).collect(Collectors.joining(", ")) + " }");
                    for (int i = 0; i < lines.size(); i++) {
                        String[] t = lines.get(i).split(" ");
                        // Only four-field "int styleable Name_..." lines are index constants; each
                        // at or after the inserted position shifts up by one.
                        if (t.length == 4 && t[0].equals("int") && t[1].equals("styleable") && t[2].startsWith(name + "_")) {
                            int idx = Integer.parseInt(t[3]);
                            if (idx >= pos) lines.set(i, "int styleable " + t[2] + " " + (idx + 1));
                        }
                    }
                    lines.add(arrLine + 1, "int styleable " + name + "_android_" + attr + " " + pos);
                }
            }
            Files.write(rtxt, lines);
        }
    }

    /**
     * Captures the number of a trailing -vNN qualifier, e.g. 31 from values-night-v31; folders
     * without one never match.
     */
    static final Pattern VQ = Pattern.compile("-v(\\d+)$");

    /** Deletes resource folders qualified -vNN with NN > max (their attrs/colors are unknown to an older framework-res). */
    static int dropNewerThan(Path res, int max) throws IOException {
        int n = 0;
        // Only the type folders directly inside res are checked; with max 29, values-v31 is
        // deleted and values-v28 kept.
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
            for (Path d : ds) {
                Matcher m = VQ.matcher(d.getFileName().toString());
                if (m.find() && Integer.parseInt(m.group(1)) > max) { deleteTree(d); n++; }
            }
        }
        return n;
    }

    /**
     * The file holds one classpath line split by the platform path separator; entries not ending
     * in .aar, such as jars, are dropped, and a missing or blank file gives an empty list.
     */
    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return new ArrayList<>();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return new ArrayList<>();
        return Arrays.stream(s.split(File.pathSeparator)).map(String::trim).filter(x -> x.endsWith(".aar"))
                .map(x -> Paths.get(x).toAbsolutePath().normalize()).collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * An AAR inside repo unpacks to its folder path relative to repo; an AAR elsewhere uses its
     * file name without .aar.
     */
    static Path repoRel(Path repo, Path aar) {
        Path dir = aar.getParent();
        return dir.startsWith(repo) ? repo.relativize(dir) : Paths.get(aar.getFileName().toString().replace(".aar", ""));
    }

    /**
     * AARs add path and size only; each further path is walked and adds path, modification time
     * and size of every regular file in sorted order, and a missing path is skipped. The '|' keeps
     * main and test lists apart, so moving an AAR between them changes the stamp.
     */
    static String stampOf(List<Path> a, List<Path> b, Path... more) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Path p : a) sb.append(p).append(':').append(Files.size(p)).append(';');
        sb.append('|');
        for (Path p : b) sb.append(p).append(':').append(Files.size(p)).append(';');
        for (Path m : more) {
            if (!Files.exists(m)) continue;
            try (Stream<Path> s = Files.walk(m)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    sb.append(f).append(':').append(Files.getLastModifiedTime(f).toMillis()).append(':').append(Files.size(f)).append(';');
            }
        }
        return Integer.toHexString(sb.toString().hashCode()) + ":" + sb.length();
    }

    /** Extracts one AAR; returns the number of duplicate class entries skipped. */
    static int unpackAar(Path aar, Path dir, Path classesOut, Set<String> seen) throws IOException {
        // The AAR's folder is emptied first so resources dropped in a new version do not remain.
        deleteTree(dir);
        Files.createDirectories(dir);
        int dup = 0;
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Jar contents go straight into the class folder shared by all AARs of the same
                // kind.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = z.getInputStream(e)) { dup += unpackJar(in, classesOut, seen); }
                } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml")
                        || n.equals("R.txt") || n.equals("public.txt")) {
                    // Resource entries keep their path inside the AAR's folder; any other entry is
                    // ignored.
                    Path t = safe(dir, n);
                    Files.createDirectories(t.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
        return dup;
    }

    /**
     * Writes each jar entry under out except directories and META-INF/MANIFEST.MF; a name already
     * in seen is skipped, and only skipped .class entries count as duplicates. Files.copy reads
     * just the current entry of the stream.
     */
    static int unpackJar(InputStream jar, Path out, Set<String> seen) throws IOException {
        int dup = 0;
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF")) continue;
            if (!seen.add(n)) { if (n.endsWith(".class")) dup++; continue; }
            Path t = safe(out, n);
            Files.createDirectories(t.getParent());
            Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
        }
        return dup;
    }

    /**
     * Resolves an entry name under base and throws when normalization leaves base, e.g. for ../x.
     */
    static Path safe(Path base, String name) {
        Path t = base.resolve(name).normalize();
        if (!t.startsWith(base.normalize())) throw new IllegalStateException("bad zip entry " + name);
        return t;
    }

    /**
     * Finds the first package="..." in the raw manifest text; \b keeps it from matching inside a
     * longer attribute name.
     */
    static final Pattern PKG = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");

    static String packageOf(Path manifest) throws IOException {
        Matcher m = PKG.matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * A missing source is ignored, and an existing target file is kept, so the first copier wins.
     */
    static void copyTreeNoOverwrite(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.exists(t)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(f, t);
            }
        }
    }

    /**
     * Reverse sorted order deletes each file before its folder, since a child path sorts after its
     * parent.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    /**
     * Rewrites constructs of library resources that aapt v1 rejects:
     *  - <id name="x"/>                       -> <item type="id" name="x"/>
     *  - <macro name="m">v</macro>            -> removed; every @macro/m replaced by v (AAPT2 inlines macros too)
     *  - duplicate <attr> in a declare-styleable -> later ones dropped
     *  - <aapt:attr name="android:x"><inline/></aapt:attr> -> inline XML moved to its own resource file
     *    (<file>__aapt_<n>.xml in the same folder), referenced by @<type>/<file>__aapt_<n>
     */
    static class Aapt1Compat {
        /**
         * ID and ID2 cover the empty-element and the open/close form of <id>.
         */
        static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
        static final Pattern ID2 = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>");
        static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
        /**
         * Matches a self-closing <attr .../> or one with children such as enum or flag up to the
         * next </attr>; group 1 is the name.
         */
        static final Pattern ATTR = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
        /**
         * E.g. <dimen name="w">30%p</dimen> becomes <item name="w" type="dimen"
         * format="fraction">30%p</item>; dimens without % do not match.
         */
        static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
        static final String AAPT_NS = "http://schemas.android.com/aapt";

        static void fix(List<Path> resDirs) throws Exception {
            Map<String, String> macros = new LinkedHashMap<>();
            List<Path> xmls = new ArrayList<>();
            for (Path res : resDirs) {
                try (Stream<Path> s = Files.walk(res)) {
                    xmls.addAll(s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()));
                }
            }
            int changed = 0, inl = 0;
            for (Path f : xmls) {
                String dir = f.getParent().getFileName().toString();
                // Only values folders are rewritten in this pass; other files are handled by the
                // later passes.
                if (!dir.startsWith("values")) continue;
                String x = Files.readString(f), y = x;
                y = ID.matcher(y).replaceAll("<item type=\"id\" name=\"$1\"/>");
                y = ID2.matcher(y).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // <dimen>30%</dimen> (fraction in a dimen): aapt v1 wants the format spelled out
                y = FRACTION_DIMEN.matcher(y).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                Matcher m = MACRO.matcher(y);
                StringBuilder sb = new StringBuilder();
                // Each macro's trimmed text is stored and its definition removed from the file.
                while (m.find()) { macros.put(m.group(1), m.group(2).trim()); m.appendReplacement(sb, ""); }
                m.appendTail(sb);
                y = sb.toString();
                m = STYLEABLE.matcher(y);
                sb = new StringBuilder();
                while (m.find()) {
                    Set<String> names = new HashSet<>();
                    Matcher a = ATTR.matcher(m.group(2));
                    StringBuilder body = new StringBuilder();
                    while (a.find()) {
                        String at = a.group(0);
                        // android:xxx attrs are defined by the framework: a format here re-defines them
                        if (a.group(1).startsWith("android:")) at = at.replaceFirst("\\s+format=\"[^\"]*\"", "");
                        // names.add is false for a repeated name, so each later copy is replaced
                        // by nothing; format is dropped only from kept android: attrs.
                        a.appendReplacement(body, Matcher.quoteReplacement(names.add(a.group(1)) ? at : ""));
                    }
                    a.appendTail(body);
                    m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
                }
                m.appendTail(sb);
                y = sb.toString();
                if (!y.equals(x)) { Files.writeString(f, y); changed++; }
            }
            // macros may refer to macros
            for (int i = 0; i < 5; i++)
                for (Map.Entry<String, String> e : macros.entrySet())
                    if (e.getValue().startsWith("@macro/")) e.setValue(macros.getOrDefault(e.getValue().substring(7), e.getValue()));
            // The five passes above resolve chains of up to five hops: with a=@macro/b,
            // b=@macro/c, c=8dp in map order, one pass gives a=@macro/c and b=8dp, the next a=8dp;
            // a reference to an unknown macro keeps its text.
            List<Path> all = new ArrayList<>(xmls);
            if (!macros.isEmpty()) {
                Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
                // Files are read again from disk, so values files rewritten above are seen in
                // their new form.
                for (Path f : all) {
                    String x = Files.readString(f);
                    if (!x.contains("@macro/")) continue;
                    Matcher m = ref.matcher(x);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
                    m.appendTail(sb);
                    Files.writeString(f, sb.toString());
                    changed++;
                }
            }
            for (Path f : all) {
                String dir = f.getParent().getFileName().toString();
                // Only non-values files mentioning the aapt namespace URI are parsed with DOM.
                if (dir.startsWith("values")) continue;
                String x = Files.readString(f);
                if (!x.contains(AAPT_NS)) continue;
                inl += extractInline(f);
            }
            System.out.printf("[android-prep] aapt1 compat: %d files rewritten, %d macros inlined, %d inline <aapt:attr> extracted%n",
                    changed, macros.size(), inl);
        }

        static int extractInline(Path f) throws Exception {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            Document doc = dbf.newDocumentBuilder().parse(f.toFile());
            String base = f.getFileName().toString().replaceFirst("\\.xml$", "");
            String type = f.getParent().getFileName().toString().replaceFirst("-.*$", "");
            NodeList nl = doc.getElementsByTagNameNS(AAPT_NS, "attr");
            List<Element> attrs = new ArrayList<>();
            for (int i = 0; i < nl.getLength(); i++) attrs.add((Element) nl.item(i));
            int n = 0;
            // innermost first, so nested inline resources are extracted before their parents
            Collections.reverse(attrs);
            // Because inner elements come first, importNode for an outer one copies a subtree
            // whose inner aapt:attr is already a reference.
            for (Element a : attrs) {
                Element inline = null;
                for (Node c = a.getFirstChild(); c != null; c = c.getNextSibling())
                    if (c instanceof Element) { inline = (Element) c; break; }
                // An aapt:attr without an element child stays in place and is not counted.
                if (inline == null) continue;
                String name = base + "__aapt_" + (n++);
                Document nd = dbf.newDocumentBuilder().newDocument();
                Element root = (Element) nd.importNode(inline, true);
                nd.appendChild(root);
                // carry the namespace declarations of the original document
                NamedNodeMap rootAttrs = doc.getDocumentElement().getAttributes();
                for (int i = 0; i < rootAttrs.getLength(); i++) {
                    Attr at = (Attr) rootAttrs.item(i);
                    if ("http://www.w3.org/2000/xmlns/".equals(at.getNamespaceURI()) && !AAPT_NS.equals(at.getValue()))
                        root.setAttributeNS(at.getNamespaceURI(), at.getName(), at.getValue());
                }
                write(nd, f.resolveSibling(name + ".xml"));
                String attrName = a.getAttribute("name");
                Element parent = (Element) a.getParentNode();
                String ref = "@" + type + "/" + name;
                // android: names go into the android namespace; any other prefix, or none, becomes
                // app: in the res-auto namespace.
                if (attrName.startsWith("android:"))
                    parent.setAttributeNS("http://schemas.android.com/apk/res/android", attrName, ref);
                else
                    parent.setAttributeNS("http://schemas.android.com/apk/res-auto", "app:" + attrName.replaceFirst("^.*:", ""), ref);
                parent.removeChild(a);
            }
            write(doc, f);
            return n;
        }

        /**
         * Serializes a DOM unchanged in UTF-8 with an identity transformer; ManifestMerger writes
         * through it as well.
         */
        static void write(Document d, Path f) throws Exception {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
            t.transform(new DOMSource(d), new StreamResult(f.toFile()));
        }
    }

    /** Writes R.java files from aapt's R.txt (app ids); for a library only the symbols of its own R.txt. */
    static class RGen {
        /**
         * Keyed by path and never cleared, so each R.txt is parsed once per run and must be final
         * before its first read.
         */
        static Map<Path, Map<String, String>> cache = new HashMap<>();

        /**
         * Maps "type name" to the whole line in file order; e.g. "int id title 0x7f080001" is
         * keyed "id title", "int[] styleable Foo { ... }" "styleable Foo". Blank lines are skipped
         * and a repeated key keeps its last line.
         */
        static Map<String, String> read(Path rtxt) throws IOException {
            Map<String, String> m = cache.get(rtxt);
            if (m != null) return m;
            m = new LinkedHashMap<>();
            for (String l : Files.readAllLines(rtxt)) {
                l = l.trim();
                if (l.isEmpty()) continue;
                String[] t = l.split(" ", 4);          // int[] styleable Name { ... } | int type name value
                m.put(t[1] + " " + t[2], l);
            }
            cache.put(rtxt, m);
            return m;
        }

        /**
         * Builds one R in pkg with a nested class per type, sorted by type name. Names come from
         * libRtxt, or from the app R.txt when it is null, but every value comes from the app
         * R.txt, so library fields carry the final ids.
         */
        static void write(Path appRtxt, String pkg, Path libRtxt, List<String> navNames, Path gen) throws IOException {
            Map<String, String> app = read(appRtxt);
            Collection<String> keys = libRtxt == null ? app.keySet() : read(libRtxt).keySet();
            Map<String, StringBuilder> byType = new TreeMap<>();
            for (String k : keys) {
                String line = app.get(k);
                if (line == null) continue;             // e.g. a resource dropped for aapt v1
                String[] t = line.split(" ", 4);
                StringBuilder sb = byType.computeIfAbsent(t[1], x -> new StringBuilder());
                if (t[0].equals("int[]")) {
                    String arr = t[3].trim();           // { 0x1, 0x2 }
                    sb.append("        public static final int[] ").append(t[2]).append(" = ").append(arr).append(";\n");
                } else {
                    sb.append("        public static final int ").append(t[2]).append(" = ").append(t[3].trim()).append(";\n");
                }
            }
            // Each navigation name becomes an R.navigation field with the value of the same-named
            // xml resource; the xml field stays too.
            if (!navNames.isEmpty()) {
                StringBuilder sb = byType.computeIfAbsent("navigation", x -> new StringBuilder());
                for (String n : navNames) {
                    String line = app.get("xml " + n);
                    if (line != null) sb.append("        public static final int ").append(n).append(" = ").append(line.split(" ", 4)[3].trim()).append(";\n");
                }
            }
            StringBuilder src = new StringBuilder("/* generated by tools/AndroidPrep.java from aapt's R.txt */\npackage ").append(pkg).append(";\n\n")
                    .append("public final class R {\n    private R() {}\n");
            for (Map.Entry<String, StringBuilder> e : byType.entrySet())
                src.append("    public static final class ").append(e.getKey()).append(" {\n        private ").append(e.getKey())
                        .append("() {}\n").append(e.getValue()).append("    }\n");
            src.append("}\n");
            // Lands at gen/<package path>/R.java; a second write for the same package overwrites
            // it.
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
        }
    }

    /**
     * Minimal manifest merger: app manifest wins; adds library <uses-permission>, <permission>, <uses-feature>,
     * <queries> children and <application> components (activity, activity-alias, service, receiver, provider,
     * meta-data, uses-library) whose android:name is not in the app yet. Providers with the same name get their
     * <meta-data> merged (androidx.startup's InitializationProvider). Honours tools:node="remove" on app elements
     * (also on <meta-data> inside an app <provider>). Replaces ${applicationId}/${packageName}; drops tools:* attributes.
     */
    static class ManifestMerger {
        static final String A = "http://schemas.android.com/apk/res/android";
        static final String T = "http://schemas.android.com/tools";
        /**
         * TOP lists manifest-level children merged by name, APP the application children.
         */
        static final Set<String> TOP = Set.of("uses-permission", "uses-permission-sdk-23", "permission", "uses-feature");
        static final Set<String> APP = Set.of("activity", "activity-alias", "service", "receiver", "provider", "meta-data", "uses-library");

        /**
         * Indexes the app's elements by key, then walks library manifests in the given order: an
         * element with an unknown key is copied in and indexed, so the first library to bring a
         * component wins and later ones can only add meta-data. Keys marked removed block library
         * elements. Returns the number of added elements and meta-data.
         */
        static int merge(Path appManifest, List<Path> libs, Path out) throws Exception {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document app = f.newDocumentBuilder().parse(appManifest.toFile());
            Element root = app.getDocumentElement();
            String pkg = root.getAttribute("package");
            Element application = child(root, "application");
            // A manifest without <application> gets an empty one so library components have a
            // parent.
            if (application == null) { application = app.createElement("application"); root.appendChild(application); }
            Map<String, Element> have = new HashMap<>();
            Set<String> removed = new HashSet<>();
            Map<String, Set<String>> removedMeta = new HashMap<>();
            // removedMeta is passed only for application children, so meta-data removals are
            // recorded only inside app components.
            for (Element e : children(root)) if (TOP.contains(e.getTagName())) index(e, have, removed, null);
            for (Element e : children(application)) if (APP.contains(e.getTagName())) index(e, have, removed, removedMeta);
            int added = 0;
            for (Path lp : libs) {
                // A missing library manifest is skipped.
                if (!Files.exists(lp)) continue;
                Document lib = f.newDocumentBuilder().parse(lp.toFile());
                Element lroot = lib.getDocumentElement();
                for (Element e : children(lroot)) {
                    // <queries> is copied whole from every library, with no check against ones
                    // already present.
                    if (TOP.contains(e.getTagName())) added += add(app, root, e, have, removed, removedMeta);
                    else if (e.getTagName().equals("queries")) { root.appendChild(app.importNode(e, true)); added++; }
                }
                Element la = child(lroot, "application");
                if (la != null) for (Element e : children(la)) if (APP.contains(e.getTagName())) added += add(app, application, e, have, removed, removedMeta);
            }
            // drop app elements that only served as removal markers, and tools:* attributes
            for (Element e : new ArrayList<>(allElements(root))) {
                if ("remove".equals(e.getAttributeNS(T, "node")) && e.getParentNode() != null) e.getParentNode().removeChild(e);
            }
            for (Element e : allElements(root)) {
                NamedNodeMap at = e.getAttributes();
                // Walked backwards because removing an attribute shifts later indexes in the
                // NamedNodeMap; ${applicationId} and ${packageName} both become the app's package
                // attribute.
                for (int i = at.getLength() - 1; i >= 0; i--) {
                    Attr a = (Attr) at.item(i);
                    if (T.equals(a.getNamespaceURI())) e.removeAttributeNode(a);
                    else if (a.getValue().contains("${")) a.setValue(a.getValue().replace("${applicationId}", pkg).replace("${packageName}", pkg));
                }
            }
            Aapt1Compat.write(app, out);
            return added;
        }

        /**
         * E.g. an activity with android:name=".Main" gives "activity:.Main"; names compare as
         * written, and elements of one tag without android:name share one key.
         */
        static String key(Element e) { return e.getTagName() + ":" + e.getAttributeNS(A, "name"); }

        /**
         * A tools:node="remove" element is only recorded as removed, not indexed; for other app
         * components, names of meta-data children marked remove are kept per component key.
         */
        static void index(Element e, Map<String, Element> have, Set<String> removed, Map<String, Set<String>> removedMeta) {
            String k = key(e);
            if ("remove".equals(e.getAttributeNS(T, "node"))) { removed.add(k); return; }
            have.put(k, e);
            if (removedMeta != null)
                for (Element m : children(e))
                    if (m.getTagName().equals("meta-data") && "remove".equals(m.getAttributeNS(T, "node")))
                        removedMeta.computeIfAbsent(k, x -> new HashSet<>()).add(m.getAttributeNS(A, "name"));
        }

        /**
         * Returns 0 for a removed key; for a known key, appends library meta-data whose name is
         * neither present nor marked removed and returns their count; otherwise imports the
         * element, drops removed meta-data from the copy, appends and indexes it, and returns 1.
         */
        static int add(Document app, Element parent, Element e, Map<String, Element> have, Set<String> removed,
                       Map<String, Set<String>> removedMeta) {
            String k = key(e);
            if (removed.contains(k)) return 0;
            Element existing = have.get(k);
            if (existing != null) {          // same component: merge meta-data children (InitializationProvider)
                int n = 0;
                Set<String> names = new HashSet<>();
                for (Element m : children(existing)) if (m.getTagName().equals("meta-data")) names.add(m.getAttributeNS(A, "name"));
                for (Element m : children(e)) {
                    if (!m.getTagName().equals("meta-data")) continue;
                    String mn = m.getAttributeNS(A, "name");
                    if (names.contains(mn) || removedMeta.getOrDefault(k, Set.of()).contains(mn)) continue;
                    existing.appendChild(app.importNode(m, true));
                    names.add(mn);
                    n++;
                }
                return n;
            }
            Element copy = (Element) app.importNode(e, true);
            for (Element m : new ArrayList<>(children(copy)))
                if (m.getTagName().equals("meta-data") && removedMeta.getOrDefault(k, Set.of()).contains(m.getAttributeNS(A, "name")))
                    copy.removeChild(m);
            parent.appendChild(copy);
            have.put(k, copy);
            return 1;
        }

        static Element child(Element p, String tag) {
            for (Element e : children(p)) if (e.getTagName().equals(tag)) return e;
            return null;
        }

        /**
         * Returns a snapshot of the direct element children, so callers may remove nodes while
         * iterating over it.
         */
        static List<Element> children(Element p) {
            List<Element> l = new ArrayList<>();
            for (Node c = p.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) l.add((Element) c);
            return l;
        }

        /**
         * The root comes first, then every descendant in document order, copied out of the live
         * NodeList.
         */
        static List<Element> allElements(Element p) {
            List<Element> l = new ArrayList<>();
            NodeList nl = p.getElementsByTagName("*");
            l.add(p);
            for (int i = 0; i < nl.getLength(); i++) l.add((Element) nl.item(i));
            return l;
        }
    }
}
