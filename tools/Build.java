import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build steps that Maven has no plugin for, run by exec-maven-plugin as `java tools/Build.java`.
 *   sources BASEDIR           copy src/main/java, less the files on left-out.txt, to target/included,
 *                             mapping the first commit's library names by tools/names.tsv (Java files;
 *                             a Kotlin file by the rows that name it)
 *   aars BASEDIR main|test    unpack the AARs' classes (and, for main, their res) from target/aars-*
 *   resources BASEDIR         aapt: R for app.revera, R for each AAR package, target/resources.ap_
 */
public class Build {
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[1]).toAbsolutePath();
        target = base.resolve("target");
        switch (args[0]) {
            case "sources" -> sources();
            case "aars" -> aars(args[2]);
            case "resources" -> resources();
            default -> throw new IllegalArgumentException(args[0]);
        }
    }

    /** Paths on left-out.txt: the first field of each line that is not blank or a # comment. */
    static Set<String> leftOut() throws IOException {
        Set<String> out = new HashSet<>();
        Path list = base.resolve("left-out.txt");
        if (!Files.exists(list)) return out;
        for (String line : Files.readAllLines(list)) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            out.add(line.split("\\s+", 2)[0]);
        }
        return out;
    }

    static void sources() throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("included");
        deleteTree(out);
        Set<String> left = leftOut();
        List<Path> included;
        try (Stream<Path> files = Files.walk(src)) {
            included = files.filter(Files::isRegularFile)
                    .filter(p -> !left.contains(base.relativize(p).toString().replace('\\', '/')))
                    .collect(Collectors.toList());
        }
        // A.2.java (a second class named A) is compiled as A.java when A.java itself is left out:
        // javac wants a public class in a file of its name.
        Map<Path, String> renamed = new HashMap<>();
        for (Path p : included) {
            String name = p.getFileName().toString();
            if (name.endsWith(".2.java") && !included.contains(p.resolveSibling(name.replace(".2.java", ".java")))) {
                renamed.put(p, name.replace(".2.java", ".java"));
            }
        }
        for (Path p : included) {
            String rel = src.relativize(p).toString().replace('\\', '/');
            String dir = rel.contains("/") ? rel.substring(0, rel.lastIndexOf('/')) : "";
            Names.packageClasses.computeIfAbsent(dir, k -> new HashSet<>())
                    .add(renamed.getOrDefault(p, p.getFileName().toString()).replaceAll("\\.\\w+$", ""));
        }
        for (Path p : included) {
            String rel = src.relativize(p).toString().replace('\\', '/');
            Path dest = renamed.containsKey(p) ? out.resolve(rel).resolveSibling(renamed.get(p)) : out.resolve(rel);
            Files.createDirectories(dest.getParent());
            if (rel.endsWith(".java") || rel.endsWith(".kt")) {
                Files.writeString(dest, Names.map(rel, Files.readString(p)));
            } else {
                Files.copy(p, dest);
            }
        }
    }

    /**
     * The name table, tools/names.tsv: the first commit's names for library types, static members,
     * static calls, constructors and members, and what the real library calls them. Rows are
     * tab-separated: kind, from, to, and optionally the files (globs under src/main/java, comma-separated)
     * where the name means that thing.
     *   type    A             x.y.Real             the token A (not after a dot)
     *   static  A.b           x.y.Real.c()         the member A.b read as a value
     *   call    A.b/N         x.Y.c({1}, {0})      the call A.b(...) with N arguments (no /N: any number);
     *                                              {i} is the i-th argument, {r} the receiver; a plain
 *                                              name renames the call
     *   call    .b/N          c                    the call .b(...) on any receiver (x.b, this.x.b, f().b):
     *                                              the template replaces b(...), the receiver stays
     *   new     A/N           x.Y.of({0})          the constructor call new A(...)
     *   cast    A.b           x.Y.c({0})           ((A) expr).b, a member read on a cast
     *   member  x.y.Real  b/N  c({0})            b(...) on a variable declared of that type (any of its
     *                                              names); b(lit) matches that argument; b/- a field read ({r} its receiver);
 *                                              b/= an assignment to the field, v.b = x becomes v.to(x)
     * Arguments are mapped too. String and char literals and comments are left as they are.
     * A Kotlin file is mapped only by the rows whose files name it (rows for every file stay Java's).
     */
    static final class Names {
        record Row(String kind, String from, String to, String member, List<PathMatcher> files) {}
        static List<Row> rows;
        static Map<String, Set<String>> packageClasses = new HashMap<>();   // directory -> its classes' names

        static List<Row> rows() throws IOException {
            if (rows != null) return rows;
            rows = new ArrayList<>();
            Path table = base.resolve("tools/names.tsv");
            if (!Files.exists(table)) return rows;
            for (String line : Files.readAllLines(table)) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] f = line.split("\t");
                int n = f[0].equals("member") ? 4 : 3;
                List<PathMatcher> files = new ArrayList<>();
                if (f.length > n && !f[n].isBlank()) {
                    for (String g : f[n].split(",")) files.add(FileSystems.getDefault().getPathMatcher("glob:" + g.strip()));
                }
                rows.add(n == 4 ? new Row("member", f[2], f[3], f[1], files) : new Row(f[0], f[1], f[2], null, files));
            }
            return rows;
        }

        /** The rows that apply to one file, by kind and key. */
        static final class Table {
            Map<String, String> types = new HashMap<>(), statics = new HashMap<>(), calls = new HashMap<>();
            Map<String, Map<String, String>> members = new HashMap<>();   // real type -> member key -> to
            Map<String, String> vars = new HashMap<>();                   // variable -> real type
            Map<String, String> casts = new HashMap<>();                  // Type.member -> template of {0}
            boolean dots;                                                 // a call row .b: b(...) after any receiver
        }

        static String map(String rel, String text) throws IOException {
            Table t = new Table();
            Path rp = Paths.get(rel);
            boolean any = false;
            Set<String> scoped = new HashSet<>();
            for (Row r : rows()) {
                if (!r.files().isEmpty() && r.files().stream().noneMatch(m -> m.matches(rp))) continue;
                if (r.files().isEmpty() && rel.endsWith(".kt")) continue;
                any = true;
                switch (r.kind()) {
                    case "type" -> {
                        t.types.put(r.from(), r.to());
                        if (!r.files().isEmpty()) scoped.add(r.from());
                    }
                    case "static" -> t.statics.put(r.from(), r.to());
                    case "call" -> {
                        t.calls.put(r.from(), r.to());
                        if (r.from().startsWith(".")) t.dots = true;
                    }
                    case "new" -> t.calls.put("new " + r.from(), r.to());
                    case "cast" -> t.casts.put(r.from(), r.to());
                    case "member" -> t.members.computeIfAbsent(r.member(), k -> new HashMap<>()).put(r.from(), r.to());
                    default -> throw new IllegalArgumentException("names.tsv: " + r.kind());
                }
            }
            if (!any) return text;
            // A type name that the file imports or declares, or a class of its own package, keeps its meaning,
            // unless a row for this file says otherwise.
            String dir = rel.contains("/") ? rel.substring(0, rel.lastIndexOf('/')) : "";
            Set<String> own = new HashSet<>(packageClasses.getOrDefault(dir, Set.of()));
            Matcher d = Pattern.compile("(?m)^import\\s+[\\w.]+\\.(\\w+)\\s*;|\\b(?:class|interface|enum|record)\\s+(\\w+)")
                    .matcher(text);
            while (d.find()) own.add(d.group(1) != null ? d.group(1) : d.group(2));
            own.removeAll(scoped);
            t.types.keySet().removeAll(own);
            for (String type : t.members.keySet()) {
                Set<String> names = new HashSet<>(List.of(type, type.substring(type.lastIndexOf('.') + 1)));
                t.types.forEach((k, v) -> { if (v.equals(type)) names.add(k); });
                Matcher m = Pattern.compile("(?<![\\w$.])(?:" + names.stream().map(Pattern::quote)
                        .collect(Collectors.joining("|")) + ")(?:<[^;(){}=]*?>)?\\s+([A-Za-z_$][\\w$]*)\\s*[=;,)]").matcher(text);
                while (m.find()) t.vars.put(m.group(1), type);
            }
            String cast = casts(text, t.casts);
            return new Mapper(cast, t).run(0, cast.length());
        }

        /** ((Type) expr).member, a member read on a cast, becomes the cast row's template of expr. */
        static String casts(String text, Map<String, String> casts) {
            for (Map.Entry<String, String> c : casts.entrySet()) {
                String type = c.getKey().substring(0, c.getKey().lastIndexOf('.'));
                String member = c.getKey().substring(c.getKey().lastIndexOf('.') + 1);
                String open = "((" + type + ") ";
                int i;
                while ((i = text.indexOf(open)) >= 0) {
                    int depth = 0, close = -1;
                    for (int j = i; j < text.length(); j++) {
                        char ch = text.charAt(j);
                        if (ch == '(') depth++;
                        else if (ch == ')' && --depth == 0) { close = j; break; }
                    }
                    String after = "." + member;
                    if (close < 0 || !text.startsWith(after, close + 1)
                            || (close + 1 + after.length() < text.length()
                                && Character.isJavaIdentifierPart(text.charAt(close + 1 + after.length())))) {
                        text = text.substring(0, i) + "(\u0000" + text.substring(i + 1);
                        continue;
                    }
                    String expr = text.substring(i + open.length(), close);
                    text = text.substring(0, i) + c.getValue().replace("{0}", expr) + text.substring(close + 1 + after.length());
                }
                text = text.replace("(\u0000", "(");
            }
            return text;
        }

        static final class Mapper {
            final String s;
            final Table t;
            Mapper(String s, Table t) { this.s = s; this.t = t; }

            static boolean idStart(char c) { return Character.isJavaIdentifierStart(c); }
            static boolean idPart(char c) { return Character.isJavaIdentifierPart(c); }

            int skipWs(int i, int end) {
                while (i < end && Character.isWhitespace(s.charAt(i))) i++;
                return i;
            }

            int ident(int i, int end) {
                while (i < end && idPart(s.charAt(i))) i++;
                return i;
            }

            /** The end of the literal or comment starting at i, or -1 when none starts there. */
            int skipLiteral(int i, int end) {
                char c = s.charAt(i);
                if (c == '"' && s.startsWith("\"\"\"", i)) {
                    int e = s.indexOf("\"\"\"", i + 3);
                    return e < 0 ? end : e + 3;
                }
                if (c == '"' || c == '\'') {
                    int j = i + 1;
                    while (j < end && s.charAt(j) != c) j += s.charAt(j) == '\\' ? 2 : 1;
                    return Math.min(j + 1, end);
                }
                if (c == '/' && i + 1 < end && s.charAt(i + 1) == '/') {
                    int e = s.indexOf('\n', i);
                    return e < 0 ? end : e;
                }
                if (c == '/' && i + 1 < end && s.charAt(i + 1) == '*') {
                    int e = s.indexOf("*/", i + 2);
                    return e < 0 ? end : e + 2;
                }
                return -1;
            }

            /** Splits the arguments of the call whose '(' is at open; returns their bounds and the ')' index. */
            int args(int open, int end, List<int[]> out) {
                int depth = 0, start = open + 1;
                for (int i = open; i < end; ) {
                    int lit = skipLiteral(i, end);
                    if (lit >= 0) { i = lit; continue; }
                    char c = s.charAt(i);
                    if (c == '(' || c == '[' || c == '{') depth++;
                    else if (c == ')' || c == ']' || c == '}') {
                        if (--depth == 0) {
                            if (!s.substring(start, i).isBlank() || !out.isEmpty()) out.add(new int[]{start, i});
                            return i;
                        }
                    } else if (c == ',' && depth == 1) {
                        out.add(new int[]{start, i});
                        start = i + 1;
                    }
                    i++;
                }
                return -1;
            }

            /** The mapped call: to is a template with {i} (and {r}, the receiver) or a plain name. */
            String call(String to, String receiver, List<int[]> a) {
                List<String> args = new ArrayList<>();
                for (int[] b : a) args.add(run(b[0], b[1]).strip());
                if (!to.contains("{") && !to.contains("(")) {
                    return (receiver == null ? "" : receiver + ".") + to + "(" + String.join(", ", args) + ")";
                }
                StringBuilder o = new StringBuilder();
                Matcher m = Pattern.compile("\\{(r|\\d+)\\}").matcher(to);
                while (m.find()) {
                    m.appendReplacement(o, Matcher.quoteReplacement(m.group(1).equals("r") ? receiver
                            : args.get(Integer.parseInt(m.group(1)))));
                }
                m.appendTail(o);
                return o.toString();
            }

            String run(int from, int end) {
                StringBuilder o = new StringBuilder();
                int i = from;
                while (i < end) {
                    int lit = skipLiteral(i, end);
                    if (lit >= 0) { o.append(s, i, lit); i = lit; continue; }
                    char c = s.charAt(i);
                    if (t.dots && idStart(c) && i > 0 && s.charAt(i - 1) == '.') {
                        int e = ident(i, end), p = skipWs(e, end);
                        String to = p < end && s.charAt(p) == '(' ? lookup(t.calls, "." + s.substring(i, e), p, end) : null;
                        if (to != null) {
                            List<int[]> args = new ArrayList<>();
                            int close = args(p, end, args);
                            o.append(lines(call(to, null, args), i, close + 1));
                            i = close + 1;
                        } else {
                            o.append(s, i, e);
                            i = e;
                        }
                        continue;
                    }
                    if (!idStart(c) || (i > 0 && (idPart(s.charAt(i - 1)) || s.charAt(i - 1) == '.'))) {
                        o.append(c);
                        i++;
                        continue;
                    }
                    int e = ident(i, end);
                    String id = s.substring(i, e);
                    if (id.equals("new")) {
                        int a = skipWs(e, end), b = ident(a, end);
                        int p = skipWs(b, end);
                        if (b > a && p < end && s.charAt(p) == '(') {
                            String to = lookup(t.calls, "new " + s.substring(a, b), p, end);
                            if (to != null) {
                                List<int[]> args = new ArrayList<>();
                                int close = args(p, end, args);
                                o.append(lines(call(to, null, args), i, close + 1));
                                i = close + 1;
                                continue;
                            }
                        }
                    }
                    if (e + 1 < end && s.charAt(e) == '.' && idStart(s.charAt(e + 1))) {
                        int e2 = ident(e + 1, end);
                        String name = s.substring(e + 1, e2);
                        int p = skipWs(e2, end);
                        boolean isCall = p < end && s.charAt(p) == '(';
                        String type = t.vars.get(id);
                        Map<String, String> mem = type == null ? null : t.members.get(type);
                        String to = isCall ? lookup(t.calls, id + "." + name, p, end) : t.statics.get(id + "." + name);
                        String receiver = null;
                        String set = mem == null || isCall || p + 1 >= end || s.charAt(p) != '=' || s.charAt(p + 1) == '='
                                ? null : mem.get(name + "/=");
                        if (set != null) {
                            int stop = expressionEnd(p + 1, end);
                            o.append(lines(id + "." + set + "(" + run(p + 1, stop).strip() + ")", i, stop));
                            i = stop;
                            continue;
                        }
                        if (to == null && mem != null) {
                            to = isCall ? lookup(mem, name, p, end) : mem.get(name + "/-");
                            receiver = id;
                        }
                        if (to != null) {
                            if (isCall) {
                                List<int[]> args = new ArrayList<>();
                                int close = args(p, end, args);
                                o.append(lines(call(to, receiver, args), i, close + 1));
                                i = close + 1;
                            } else {
                                o.append(receiver == null ? to : to.contains("{r}") ? to.replace("{r}", receiver) : receiver + "." + to);
                                i = e2;
                            }
                            continue;
                        }
                    }
                    o.append(t.types.getOrDefault(id, id));
                    i = e;
                }
                return o.toString();
            }

            /** The end of the expression starting at from: the ';', ',' or closing bracket that ends it. */
            int expressionEnd(int from, int end) {
                int depth = 0;
                for (int i = from; i < end; ) {
                    int lit = skipLiteral(i, end);
                    if (lit >= 0) { i = lit; continue; }
                    char c = s.charAt(i);
                    if (c == '(' || c == '[' || c == '{') depth++;
                    else if (c == ')' || c == ']' || c == '}') { if (depth-- == 0) return i; }
                    else if ((c == ';' || c == ',') && depth == 0) return i;
                    i++;
                }
                return end;
            }

            /** The mapped text with as many line breaks as the text it replaces (s from..to). */
            String lines(String mapped, int from, int to) {
                long want = s.substring(from, to).chars().filter(c -> c == '\n').count();
                long have = mapped.chars().filter(c -> c == '\n').count();
                return have >= want ? mapped : mapped + "\n".repeat((int) (want - have));
            }

            /** The row for key(lit), key/N or key, for the call whose '(' is at p. */
            String lookup(Map<String, String> rows, String key, int p, int end) {
                List<int[]> a = new ArrayList<>();
                if (args(p, end, a) < 0) return null;
                if (a.size() == 1) {
                    String exact = rows.get(key + "(" + s.substring(a.get(0)[0], a.get(0)[1]).strip() + ")");
                    if (exact != null) return exact;
                }
                String to = rows.get(key + "/" + a.size());
                return to != null ? to : rows.get(key);
            }
        }
    }

    static void aars(String scope) throws IOException {
        Path dir = target.resolve("aars-" + scope);
        Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
        Files.createDirectories(classes);
        if (!Files.isDirectory(dir)) return;
        Path resRoot = target.resolve("aar-res");
        if (scope.equals("main")) {
            deleteTree(resRoot);
        }
        Map<String, StringBuilder> services = new TreeMap<>();
        List<Path> aars;
        try (Stream<Path> s = Files.list(dir)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unjar(in, classes, services);
                        }
                    } else if (scope.equals("main") && (n.startsWith("res/") || n.equals("R.txt")
                            || n.equals("AndroidManifest.xml"))) {
                        Path dest = resRoot.resolve(name).resolve(n);
                        Files.createDirectories(dest.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
        for (Map.Entry<String, StringBuilder> e : services.entrySet()) {
            Path dest = classes.resolve("META-INF/services").resolve(e.getKey());
            Files.createDirectories(dest.getParent());
            Files.writeString(dest, e.getValue());
        }
        if (scope.equals("main")) fixAarResources(resRoot);
    }

    static void unjar(InputStream in, Path classes, Map<String, StringBuilder> services) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            if (n.startsWith("META-INF/services/")) {
                services.computeIfAbsent(n.substring(18), k -> new StringBuilder())
                        .append(new String(jar.readAllBytes(), StandardCharsets.UTF_8)).append('\n');
                continue;
            }
            if (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
            Path dest = classes.resolve(n);
            Files.createDirectories(dest.getParent());
            Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Rewrites what Debian's aapt (v1, API 29) refuses in the AARs' resources. */
    static void fixAarResources(Path resRoot) throws IOException {
        Pattern qualifierApi = Pattern.compile("-v(\\d+)$");
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
        Pattern idTag = Pattern.compile("<id\\s+name=(\"[^\"]+\")\\s*/>");
        Pattern idTagOpen = Pattern.compile("<id\\s+name=(\"[^\"]+\")\\s*>([^<]*)</id>");
        Pattern percentDimen = Pattern.compile("<dimen\\s+name=(\"[^\"]+\")\\s*>([^<]*%)</dimen>");
        Pattern androidAttrFormat = Pattern.compile("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");
        Pattern styleable = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
        Pattern attrInStyleable = Pattern.compile("<attr\\s+name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
        if (!Files.isDirectory(resRoot)) return;
        try (Stream<Path> libs = Files.list(resRoot)) {
            for (Path lib : libs.collect(Collectors.toList())) {
                Path res = lib.resolve("res");
                if (!Files.isDirectory(res)) continue;
                List<Path> folders;
                try (Stream<Path> s = Files.list(res)) {
                    folders = s.collect(Collectors.toList());
                }
                Map<String, String> macros = new HashMap<>();
                for (Path folder : folders) {
                    Matcher q = qualifierApi.matcher(folder.getFileName().toString());
                    if (q.find() && Integer.parseInt(q.group(1)) > 29) {
                        deleteTree(folder);
                        continue;
                    }
                    if (!folder.getFileName().toString().startsWith("values")) continue;
                    for (Path f : listFiles(folder)) {
                        Matcher m = macro.matcher(Files.readString(f));
                        while (m.find()) macros.put(m.group(1), m.group(2).strip());
                    }
                }
                try (Stream<Path> s = Files.walk(res)) {
                    for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                        String text = Files.readString(f), orig = text;
                        for (Map.Entry<String, String> e : macros.entrySet()) {
                            text = text.replace("@macro/" + e.getKey(), e.getValue());
                        }
                        if (f.getParent().getFileName().toString().startsWith("values")) {
                            text = macro.matcher(text).replaceAll("");
                            text = idTag.matcher(text).replaceAll("<item type=\"id\" name=$1/>");
                            text = idTagOpen.matcher(text).replaceAll("<item type=\"id\" name=$1>$2</item>");
                            text = percentDimen.matcher(text)
                                    .replaceAll("<item type=\"dimen\" format=\"fraction\" name=$1>$2</item>");
                            text = androidAttrFormat.matcher(text).replaceAll("$1");
                            text = text.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                            Matcher sm = styleable.matcher(text);
                            StringBuilder sb = new StringBuilder();
                            while (sm.find()) {
                                Matcher am = attrInStyleable.matcher(sm.group(2));
                                Set<String> seen = new HashSet<>();
                                StringBuilder body = new StringBuilder();
                                int last = 0;
                                while (am.find()) {
                                    body.append(sm.group(2), last, am.start());
                                    if (seen.add(am.group(1))) body.append(am.group());
                                    last = am.end();
                                }
                                body.append(sm.group(2).substring(last));
                                sm.appendReplacement(sb, Matcher.quoteReplacement(sm.group(1) + body + sm.group(3)));
                            }
                            sm.appendTail(sb);
                            text = sb.toString();
                        } else {
                            text = text.replace("\"@id/", "\"@+id/");
                        }
                        if (!text.equals(orig)) Files.writeString(f, text);
                    }
                }
            }
        }
    }

    static List<Path> listFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
    }

    static void resources() throws Exception {
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path res = base.resolve("src/main/res"), assets = base.resolve("src/main/assets");
        Path resRoot = target.resolve("aar-res"), gen = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_"), stamp = target.resolve("resources.stamp");
        List<Path> libs = new ArrayList<>();
        if (Files.isDirectory(resRoot)) {
            try (Stream<Path> s = Files.list(resRoot)) {
                libs = s.sorted().collect(Collectors.toList());
            }
        }
        String digest = digest(manifest, res, assets, resRoot, base.resolve("tools/Build.java"));
        if (Files.exists(apk) && Files.exists(stamp) && Files.readString(stamp).equals(digest)
                && Files.isDirectory(gen)) {
            return;
        }
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = target.resolve("r-symbols");
        deleteTree(symbols);
        Files.createDirectories(symbols);
        for (int attempt = 0; ; attempt++) {
            List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                    "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                    "-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", symbols.toString(),
                    "-S", res.toString()));
            for (Path lib : libs) {
                if (Files.isDirectory(lib.resolve("res"))) {
                    cmd.add("-S");
                    cmd.add(lib.resolve("res").toString());
                }
            }
            if (Files.isDirectory(assets)) {
                cmd.add("-A");
                cmd.add(assets.toString());
            }
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() == 0) break;
            Matcher m = Pattern.compile("(?:attribute|resource identifier found for attribute) '?android:([A-Za-z]+)'?")
                    .matcher(out);
            Set<String> missing = new TreeSet<>();
            while (m.find()) missing.add(m.group(1));
            if (missing.isEmpty() || attempt > 10) {
                System.err.println(out);
                throw new IllegalStateException("aapt failed");
            }
            for (String attr : missing) dropFrameworkAttr(resRoot, attr);
        }
        writeLibraryRs(libs, symbols.resolve("R.txt"), gen);
        Files.writeString(stamp, digest);
    }

    static void dropFrameworkAttr(Path resRoot, String attr) throws IOException {
        try (Stream<Path> s = Files.walk(resRoot)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = Files.readString(f), orig = text;
                text = text.replaceAll("<attr\\s+name=\"android:" + attr + "\"\\s*/>", "");
                text = text.replaceAll("(?s)<item\\s+name=\"android:" + attr + "\"\\s*>.*?</item>", "");
                text = text.replaceAll("\\s+android:" + attr + "=\"[^\"]*\"", "");
                if (!text.equals(orig)) Files.writeString(f, text);
            }
        }
    }

    /** R for each AAR package, with the ids aapt gave; styleable arrays rebuilt sorted by attr id. */
    static void writeLibraryRs(List<Path> libs, Path appSymbols, Path gen) throws Exception {
        Map<String, String> ids = new HashMap<>();           // "type name" -> value
        Map<String, List<String>> arrays = new HashMap<>();  // styleable -> ids
        for (String line : Files.readAllLines(appSymbols)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            if (f[0].equals("int[]")) {
                String body = f[3].replaceAll("[{}\\s]", "");
                arrays.put(f[2], body.isEmpty() ? List.of() : Arrays.asList(body.split(",")));
            } else {
                ids.put(f[1] + " " + f[2], f[3]);
            }
        }
        Set<String> done = new HashSet<>(Set.of("app.revera"));
        Class<?> androidAttr = null;
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt"), man = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(man) || Files.size(rtxt) == 0) continue;
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
            if (!pm.find() || !done.add(pm.group(1))) continue;
            String pkg = pm.group(1);
            Map<String, StringBuilder> types = new TreeMap<>();
            Map<String, Map<String, String>> styleables = new TreeMap<>();  // styleable -> attr entry -> attr id
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                if (f[1].equals("styleable")) {
                    if (f[0].equals("int[]")) {
                        styleables.computeIfAbsent(f[2], k -> new LinkedHashMap<>());
                    }
                    continue;
                }
                String v = ids.getOrDefault(f[1] + " " + f[2], "0");
                types.computeIfAbsent(f[1], k -> new StringBuilder())
                        .append("        public static int ").append(f[2]).append(" = ").append(v).append(";\n");
            }
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 4 || !f[1].equals("styleable") || f[0].equals("int[]")) continue;
                String entry = f[2];
                String owner = styleables.keySet().stream().filter(s -> entry.startsWith(s + "_"))
                        .max(Comparator.comparingInt(String::length)).orElse(null);
                if (owner == null) continue;
                String idx = ids.get("styleable " + entry);
                List<String> appArray = arrays.getOrDefault(owner, List.of());
                String attrId = null;
                if (idx != null && Integer.parseInt(idx) < appArray.size()) {
                    attrId = appArray.get(Integer.parseInt(idx));
                } else if (entry.substring(owner.length() + 1).startsWith("android_")) {
                    if (androidAttr == null) androidAttr = androidAttrClass();
                    try {
                        attrId = "0x" + Integer.toHexString(androidAttr.getField(
                                entry.substring(owner.length() + 9)).getInt(null));
                    } catch (NoSuchFieldException e) {
                        attrId = null;
                    }
                }
                styleables.get(owner).put(entry, attrId == null ? "0" : attrId);
            }
            StringBuilder st = new StringBuilder();
            for (Map.Entry<String, Map<String, String>> s : styleables.entrySet()) {
                List<Map.Entry<String, String>> attrs = new ArrayList<>(s.getValue().entrySet());
                attrs.sort(Comparator.comparingLong(e -> Long.decode(e.getValue()) == 0 ? Long.MAX_VALUE
                        : Long.decode(e.getValue())));
                st.append("        public static final int[] ").append(s.getKey()).append(" = {")
                        .append(attrs.stream().map(Map.Entry::getValue).collect(Collectors.joining(",")))
                        .append("};\n");
                for (int i = 0; i < attrs.size(); i++) {
                    st.append("        public static int ").append(attrs.get(i).getKey()).append(" = ")
                            .append(i).append(";\n");
                }
            }
            if (st.length() > 0) types.put("styleable", st);
            StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
                src.append("    public static final class ").append(t.getKey()).append(" {\n")
                        .append(t.getValue()).append("    }\n");
            }
            src.append("}\n");
            Path dest = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(dest.getParent());
            Files.writeString(dest, src);
        }
    }

    static Class<?> androidAttrClass() throws Exception {
        String repo = System.getProperty("maven.repo.local", System.getProperty("user.home") + "/.m2/repository");
        Path jar = Paths.get(repo, "org/robolectric/android-all/15-robolectric-14663667-2",
                "android-all-15-robolectric-14663667-2.jar");
        return new URLClassLoader(new URL[]{jar.toUri().toURL()}, null).loadClass("android.R$attr");
    }

    static String digest(Path... paths) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (Path root : paths) {
            if (!Files.exists(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                    md.update(p.toString().getBytes(StandardCharsets.UTF_8));
                    md.update(Files.readAllBytes(p));
                }
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
