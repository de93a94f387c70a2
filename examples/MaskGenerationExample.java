/*
 * Builds a small package in memory from dynamic proxies, connects a context, calls
 * MaskGeneration.generateMask with both and the folder given as first argument, then prints the
 * returned path and that file's content. The helper answering turns name/value pairs into a proxy
 * of any interface. The helper attribute nests an attribute-infos proxy inside an attribute proxy.
 * main assembles a type with two attributes and an extension with one, puts them in a DAuData and
 * wraps that in the package proxy. A call the proxies were not told to answer fails with an
 * UnsupportedOperationException naming the method.
 */
import com.lanvebex.DictionaryAuthor_itfs.DAuData;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttrInfos;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttribute;
import com.lanvebex.DictionaryAuthor_itfs.IDAuExtension;
import com.lanvebex.DictionaryAuthor_itfs.IDAuPackage;
import com.lanvebex.DictionaryAuthor_itfs.IDAuType;
import com.lanvebex.DictionaryAuthor_itfs.MaskGeneration;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import matrix.db.Context;

/**
 * Plays the caller of the library call MaskGeneration.generateMask: it hands in a published
 * package "Pkg" with prefix "ABC", built as proxies that answer only what MaskGeneration asks, and
 * prints the mask written into the folder given as argument.
 *
 *   java -cp "target/classes:target/lib/*" examples/MaskGenerationExample.java <folder>
 */
public class MaskGenerationExample {

	/** An instance of iType whose methods named in iAnswers (name, value, ...) return their value. */
	static <T> T answering(Class<T> iType, Object... iAnswers) {
		// Pairs are read two at a time, each name followed by its value; an odd-length array fails
		// on its last name with ArrayIndexOutOfBoundsException.
		final Map<String, Object> answers = new HashMap<String, Object>();
		for (int i = 0; i < iAnswers.length; i += 2)
			answers.put((String) iAnswers[i], iAnswers[i + 1]);
		// The handler keys only on the method name and ignores the arguments, so overloads share
		// one answer; toString, equals and hashCode also reach it and throw unless listed.
		return iType.cast(Proxy.newProxyInstance(iType.getClassLoader(), new Class<?>[] {iType}, (proxy, method, args) -> {
			if (!answers.containsKey(method.getName()))
				throw new UnsupportedOperationException(method.getName());
			// Presence is tested with containsKey, so a name mapped to null answers null instead
			// of throwing.
			return answers.get(method.getName());
		}));
	}

	static IDAuAttribute attribute(String iName, String iType, String iAccess, String iDefault, String... iRange) {
		// The range is a fresh list built from the varargs, so an attribute given no range values,
		// such as Released or Gloss, answers an empty list.
		IDAuAttrInfos infos = answering(IDAuAttrInfos.class, "getType", iType, "getUserAccess", iAccess,
				"getEMatrixInputDefaultValue", iDefault, "getEMatrixRangeValues", new ArrayList<String>(Arrays.asList(iRange)));
		return answering(IDAuAttribute.class, "getName", iName, "getAttrInfos", infos);
	}

	public static void main(String[] args) throws Exception {
		// getAttributes returns Color then Released in this order; Color has a two-value range and
		// Released is read-only.
		IDAuType part = answering(IDAuType.class, "getName", "Part", "getAttributes", new ArrayList<IDAuAttribute>(Arrays.asList(
				attribute("Color", "string", "ReadWrite", "Red", "Red", "Blue"),
				attribute("Released", "date", "ReadOnly", "12/18/2026 10:30:00 AM"))));
		IDAuExtension finish = answering(IDAuExtension.class, "getName", "Finish", "getAttributes",
				new ArrayList<IDAuAttribute>(Arrays.asList(attribute("Gloss", "string", "ReadWrite", "Matt"))));
		DAuData data = new DAuData();
		data.TYPELIST = new ArrayList<IDAuType>(Arrays.asList(part));
		// The package is given an empty instance list next to one type and one extension.
		data.INSTANCELIST = new ArrayList<IDAuType>();
		data.EXTENSIONLIST = new ArrayList<IDAuExtension>(Arrays.asList(finish));
		// getAllTypesOrExtensions returns this same DAuData whatever arguments it gets, because
		// the proxy ignores them.
		IDAuPackage pkg = answering(IDAuPackage.class, "getPublishStatus", "Yes", "getName", "Pkg", "getPrefix", "ABC",
				"getAllTypesOrExtensions", data);

		Context context = new Context("http://localhost:8090");
		context.setUser("example");
		// The context is connected before generateMask receives it.
		context.connect();
		// The folder argument must be given; the returned string is the path of the mask file,
		// which the next lines print and read back.
		String mask = MaskGeneration.generateMask(context, pkg, args[0]);
		System.out.println(mask);
		// The bytes are decoded with the platform default charset.
		System.out.println(new String(Files.readAllBytes(Paths.get(mask))));
	}
}
