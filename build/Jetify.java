// Build tool (run by build-res.sh): does for an unpacked AAR what Android's Jetifier does. It maps the
// old support library's classes (android.support.*, android.arch.*) to their AndroidX classes in the
// AAR's classes.jar (ASM's ClassRemapper) and in the class names that its res/ XML files write
// (layout tags, class names in attribute and style item values). The table lists the support classes that the jetified
// AARs use (names from Jetifier's androidx-class-mapping); nested classes follow their outer class.
// A support class that the table lacks fails the build, naming it.
// Usage: java -cp asm.jar:asm-commons.jar Jetify.java <unpacked-aar-dir>...
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Keys and values are in internal form, with slashes, and name only top-level classes; a nested
 * class such as RecyclerView$ViewHolder is resolved from its outer entry in jetify. Map.ofEntries
 * throws at class initialisation if a key appears twice, so a repeated key stops the tool before
 * any file is touched.
 */
public class Jetify {
  static final Map<String, String> MAP = Map.ofEntries(
      Map.entry("android/arch/lifecycle/GenericLifecycleObserver", "androidx/lifecycle/GenericLifecycleObserver"),
      Map.entry("android/arch/lifecycle/Lifecycle", "androidx/lifecycle/Lifecycle"),
      Map.entry("android/arch/lifecycle/LifecycleObserver", "androidx/lifecycle/LifecycleObserver"),
      Map.entry("android/arch/lifecycle/LifecycleOwner", "androidx/lifecycle/LifecycleOwner"),
      Map.entry("android/support/annotation/ArrayRes", "androidx/annotation/ArrayRes"),
      Map.entry("android/support/annotation/ColorInt", "androidx/annotation/ColorInt"),
      Map.entry("android/support/annotation/ColorRes", "androidx/annotation/ColorRes"),
      Map.entry("android/support/annotation/DrawableRes", "androidx/annotation/DrawableRes"),
      Map.entry("android/support/annotation/IntRange", "androidx/annotation/IntRange"),
      Map.entry("android/support/annotation/NonNull", "androidx/annotation/NonNull"),
      Map.entry("android/support/annotation/Nullable", "androidx/annotation/Nullable"),
      Map.entry("android/support/annotation/RequiresApi", "androidx/annotation/RequiresApi"),
      Map.entry("android/support/annotation/StringRes", "androidx/annotation/StringRes"),
      Map.entry("android/support/annotation/WorkerThread", "androidx/annotation/WorkerThread"),
      Map.entry("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
      Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
      Map.entry("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"),
      Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
      Map.entry("android/support/v4/content/FileProvider", "androidx/core/content/FileProvider"),
      Map.entry("android/support/v4/content/PermissionChecker", "androidx/core/content/PermissionChecker"),
      Map.entry("android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat"),
      Map.entry("android/support/v4/view/MotionEventCompat", "androidx/core/view/MotionEventCompat"),
      Map.entry("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"),
      Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
      Map.entry("android/support/v7/app/AlertDialog", "androidx/appcompat/app/AlertDialog"),
      Map.entry("android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"),
      Map.entry("android/support/v7/app/AppCompatDelegate", "androidx/appcompat/app/AppCompatDelegate"),
      Map.entry("android/support/v7/view/SupportMenuInflater", "androidx/appcompat/view/SupportMenuInflater"),
      Map.entry("android/support/v7/widget/AppCompatButton", "androidx/appcompat/widget/AppCompatButton"),
      Map.entry("android/support/v7/widget/AppCompatCheckBox", "androidx/appcompat/widget/AppCompatCheckBox"),
      Map.entry("android/support/v7/widget/AppCompatImageView", "androidx/appcompat/widget/AppCompatImageView"),
      Map.entry("android/support/v7/widget/AppCompatRadioButton", "androidx/appcompat/widget/AppCompatRadioButton"),
      Map.entry("android/support/v7/widget/PopupMenu", "androidx/appcompat/widget/PopupMenu"),
      Map.entry("android/support/v7/widget/Toolbar", "androidx/appcompat/widget/Toolbar"),
      Map.entry("android/support/v7/widget/CardView", "androidx/cardview/widget/CardView"),
      Map.entry("android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"),
      Map.entry("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"),
      Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
      Map.entry("android/support/v7/widget/StaggeredGridLayoutManager", "androidx/recyclerview/widget/StaggeredGridLayoutManager"),
      Map.entry("android/support/design/R", "com/google/android/material/R"),
      Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
      Map.entry("android/support/design/widget/BottomSheetDialog", "com/google/android/material/bottomsheet/BottomSheetDialog"),
      Map.entry("android/support/design/widget/Snackbar", "com/google/android/material/snackbar/Snackbar"));

  /**
   * Support names that jetify could not map, from both the jar and the XML of the AAR being
   * processed. The TreeSet drops repeats, since a class is looked up once per reference, and keeps
   * the message sorted. It is never cleared; it is empty at the start of each AAR only because
   * main exits as soon as it holds anything.
   */
  static final Set<String> unmapped = new TreeSet<>();

  /** The AndroidX name of a support class (internal form), or null for any other class. */
  static String jetify(String name) {
    // Anything outside the two support prefixes, such as java/lang/String, returns null without
    // being recorded, so the caller keeps it and it never counts as unmapped.
    if (!name.startsWith("android/support/") && !name.startsWith("android/arch/")) return null;
    String to = MAP.get(name);
    // Only the first '$' splits the name: for android/support/v7/widget/RecyclerView$ViewHolder
    // the outer part is looked up and the suffix appended, giving
    // androidx/recyclerview/widget/RecyclerView$ViewHolder; A$B$C keeps $B$C whole. The test
    // nested > 0 skips both a missing '$' (-1) and one at position 0.
    int nested = name.indexOf('$');
    if (to == null && nested > 0 && MAP.containsKey(name.substring(0, nested))) {
      to = MAP.get(name.substring(0, nested)) + name.substring(nested);
    }
    // A support name with no direct or outer entry is recorded and still returns null, so the jar
    // or XML keeps the old name while main fails the build after this AAR.
    if (to == null) unmapped.add(name);
    return to;
  }

  public static void main(String[] args) throws IOException {
    for (String dir : args) {
      Path aar = Path.of(dir);
      Path jar = aar.resolve("classes.jar");
      // An AAR without classes.jar or without a res directory is not an error; only the parts
      // present are rewritten.
      if (Files.exists(jar)) jetifyJar(jar);
      Path res = aar.resolve("res");
      if (Files.isDirectory(res)) {
        try (Stream<Path> files = Files.walk(res)) {
          // The walk is collected into a list before any file is rewritten, and the suffix filter
          // also drops the directories that Files.walk returns.
          for (Path xml : files.filter(p -> p.toString().endsWith(".xml")).toList()) jetifyXml(xml);
        }
      }
      // Checked after each AAR so the message lists names from that AAR alone; by the time of the
      // exit, its jar and XML files and all earlier AARs in args have already been rewritten in
      // place.
      if (!unmapped.isEmpty()) {
        System.err.println("Jetify: " + aar + " uses support classes that Jetify.java does not map: " + unmapped);
        System.exit(1);
      }
    }
  }

  static void jetifyJar(Path jar) throws IOException {
    // ClassRemapper sends each internal class name it meets, including those inside descriptors
    // and signatures, through map; names jetify rejects come back unchanged.
    Remapper remapper = new Remapper(Opcodes.ASM9) {
      @Override public String map(String internalName) {
        String to = jetify(internalName);
        return to != null ? to : internalName;
      }
    };
    // The rewritten jar goes to a sibling file and replaces classes.jar only after both streams
    // are closed, so an exception part-way leaves the original jar in place.
    Path out = jar.resolveSibling("classes.jar.jetified");
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar));
         ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(out))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] bytes = in.readAllBytes();
        if (e.getName().endsWith(".class")) {
          // With no compute flags the writer keeps the max stack, max locals and stack map frames
          // as read, with their types renamed, so no class hierarchy has to be loaded; renaming
          // leaves the bytecode's shape as it was.
          ClassWriter writer = new ClassWriter(0);
          new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
          bytes = writer.toByteArray();
        }
        // A fresh entry carries over only the name and time; reusing e could carry its recorded
        // size and CRC, which no longer fit a rewritten class.
        ZipEntry copy = new ZipEntry(e.getName());
        copy.setTime(e.getTime());
        zip.putNextEntry(copy);
        zip.write(bytes);
        zip.closeEntry();
      }
    }
    Files.move(out, jar, StandardCopyOption.REPLACE_EXISTING);
  }

  /**
   * Matches a dotted name such as android.support.v7.widget.Toolbar; the last character may not be
   * a dot, so a period right after the name is left out, and '$' is allowed for nested classes.
   */
  static final Pattern SUPPORT_NAME = Pattern.compile("android\\.(support|arch)\\.[A-Za-z0-9_.$]*[A-Za-z0-9_$]");

  /** Support class names written in XML (tags, attribute values, style items) in dotted form. */
  static void jetifyXml(Path xml) throws IOException {
    String text = Files.readString(xml, StandardCharsets.UTF_8);
    Matcher m = SUPPORT_NAME.matcher(text);
    StringBuilder sb = new StringBuilder();
    boolean changed = false;
    while (m.find()) {
      String name = m.group();
      // Only class names: android.support.FILE_PROVIDER_PATHS and the like are meta-data keys.
      String last = name.substring(name.lastIndexOf('.') + 1);
      // A name counts as a class only when its last segment starts with a capital and is not all
      // capitals: FileProvider passes, FILE_PROVIDER_PATHS and a package ending in v4 do not.
      // Names that fail are written back as they were and never recorded as unmapped.
      String to = Character.isUpperCase(last.charAt(0)) && !last.equals(last.toUpperCase())
          ? jetify(name.replace('.', '/')) : null;
      // Every match is appended, mapped or not; quoteReplacement keeps the '$' of a nested class
      // name from being read as a group reference.
      m.appendReplacement(sb, Matcher.quoteReplacement(to != null ? to.replace('/', '.') : name));
      changed |= to != null;
    }
    m.appendTail(sb);
    // A file with no mapped name is not written back, so its bytes and modification time stay as
    // they were.
    if (changed) Files.writeString(xml, sb.toString(), StandardCharsets.UTF_8);
  }
}
