/*
 * Static helpers for unrelated jobs: serialization and reflection errors, reflective calls through
 * Kotlin inline and value classes, a Compose indicator stroke, array slot edits, a chained hash
 * index stored in byte, short or int arrays, stream copying and a cached instant-app check. In the
 * reflection chain, getValueType finds the receiver type, findNonInlineClass and findJavaClass map
 * it to a Java class, and getUnboxMethod or getUnboxMethods look up the generated unbox methods.
 * The hash helpers share one slot layout, built by createPowerOfTwoArray and accessed through
 * getArrayValue, setArrayValue and mergeBits. An instance also acts as a ValueSupplier whose kind
 * picks the value, and as an ILogger that prints to System.out.
 */
package app.support;

import android.content.Context;

import animation.AnimationSpecs;
import animation.DpAnimations;

import app.core.support.BuilderAppends;
import app.core.support.IntMessages;
import app.core.support.StringBuilders;
import app.core.support.StringJoins;

import app.typeinfo.CallableMemberNode;
import app.typeinfo.CallableNode;
import app.typeinfo.ClassNode;
import app.typeinfo.ClassifierNode;
import app.typeinfo.ConstructorNode;
import app.typeinfo.ContextReceiverNode;
import app.typeinfo.DeclarationNode;
import app.typeinfo.MultiFieldValueRepresentation;
import app.typeinfo.PropertyNode;
import app.typeinfo.ReceiverNode;
import app.typeinfo.ValueClassShape;
import app.typeinfo.ValueParameterNode;
import app.typeinfo.VariableNode;

import arrays.ArrayCopies;

import borders.Stroke;

import builtins.BuiltInTypes;

import callers.MethodCaller;
import callers.ValueClassAwareCaller;

import checks.Equality;

import classes.KotlinClass;

import collections.CollectionAppends;
import collections.CollectionHelpers;

import com.google.android.gms.internal.measurement.t4_2;
import com.google.android.gms.internal.measurement.u4_2;

import descriptors.DescriptorUtils;

import errors.UnmatchedBranchException;

import fields.FieldColors;

import focus.FocusStates;

import graphics.ColorPalette;
import graphics.SolidBrush;

import interaction.InteractionSource;

import io.sentry.ILogger;
import io.sentry.q1_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import layout.size.ScaleMode;

import naming.DeclaredName;

import platform.PlatformSupport;

import reflection.JavaClasses;
import reflection.ReflectionError;

import serialization.SerializationFailure;

import state.Composer;
import state.Hashes;
import state.MutableState;
import state.ObservableState;

import streams.InputStreamSource;
import streams.StreamLogging;
import streams.StreamTimeout;

import suppliers.ValueSupplier;

import tuples.ValuePair;

import types.KotlinTypeNode;
import types.SimpleTypeNode;
import types.TypeAdjustments;
import types.TypeUtils;

import units.DpValue;

import updates.UpdatedStates;

import valueclass.ValueClasses;

public final class InternalHelpers implements ValueSupplier, ILogger {
    /**
     * appContext and instantAppCache hold the last instant-app answer and the application context
     * it was computed for; isInstantApp2 reads and writes both under the class lock.
     */
    public static Context appContext;
    public static Boolean instantAppCache;
    public final int kind;

    public InternalHelpers(int kind) {
        this.kind = kind;
    }

    /**
     * This method never returns normally and always throws SerializationFailure. A null input
     * yields the missing-discriminator message. Otherwise the message names the serial name and
     * explains how to register its serializer under the parent's sealed base.
     */
    public static final void throwSubtypeNotFound(String input, KotlinClass parent) {
        String scope = "in the polymorphic scope of '" + parent.getSimpleName() + '\'';
        String message;
        if (input == null) {
            message = StringJoins.joinWithSuffix(
                            '.', "Class discriminator was missing and no default serializers were registered ", scope);
        } else {
            StringBuilder builder = StringBuilders.concat5(
                            "Serializer for subclass '", input, "' is not found ", scope, ".\nCheck if class with serial name '");
            BuilderAppends.append4(builder, input, "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '", input, "' has to be '@Serializable', and the base class '");
            message = builder.append(parent.getSimpleName()).append("' has to be sealed and '@Serializable'.").toString();
        }
        throw new SerializationFailure(message);
    }

    public static final Class findJavaClass(DeclarationNode declaration) {
        Class cls = null;
        // Anything that is not an inline class gives null, which callers take to mean no unboxing.
        // An inline class with no Java class object raises ReflectionError instead.
        if (declaration instanceof ClassNode && ValueClasses.isInlineClass(declaration)) {
            ClassNode classNode = (ClassNode) declaration;
            cls = JavaClasses.toJavaClass(classNode);
            if (cls == null) {
                throw new ReflectionError("Class object for the class " + classNode.getName() + " cannot be found (classId=" + DescriptorUtils.getClassId((ClassifierNode) declaration) + ')');
            }
        }
        return cls;
    }

    public static final Class findNonInlineClass(KotlinTypeNode type) {
        Class javaClass = findJavaClass(type.getConstructor().getClassifier());
        if (javaClass == null) {
            return null;
        }
        // A non-nullable inline type always unboxes. A nullable one unboxes only when its
        // underlying type is neither nullable nor primitive; otherwise null is returned and
        // unboxInlineValue leaves the value as given.
        if (!TypeUtils.isNullable(type)) {
            return javaClass;
        }
        SimpleTypeNode underlyingType = ValueClasses.underlyingType(type);
        if (underlyingType == null) {
            return null;
        }
        if (!TypeUtils.isNullable(underlyingType) && !BuiltInTypes.isPrimitiveType(underlyingType)) {
            return javaClass;
        }
        return null;
    }

    public static final MutableState buildAnimatedSize(
            boolean enabled,
            boolean isError,
            InteractionSource interactionSource,
            FieldColors colors,
            float focusedThickness,
            float unfocusedThickness,
            Composer composer,
            int changed) {
        ObservableState focusedState = FocusStates.collectIsFocused(interactionSource, composer, changed >> 6 & 0xe);
        ObservableState<ColorPalette> indicatorColor = colors.indicatorColor(enabled, isError, interactionSource, composer, changed & 0x1ffe);
        // Focus picks the target thickness, and the indicator color depends on the enabled and
        // error flags.
        float targetThickness = ((Boolean) focusedState.getValue()).booleanValue() ? focusedThickness : unfocusedThickness;
        ObservableState thicknessState;
        // Only an enabled field animates its thickness; otherwise the unfocused value is used as is.
        if (enabled) {
            // Each branch opens a replace group with its own key, so when enabled flips between
            // recompositions the composer swaps the remembered state instead of reusing the other
            // branch's slot; an enabled field animates over a 150 ms tween with no delay.
            composer.startReplaceGroup(772641254);
            thicknessState = DpAnimations.animateAsState(targetThickness, AnimationSpecs.tween(150, 0, null, 6), null, composer, 48, 12);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(772737540);
            thicknessState = UpdatedStates.rememberUpdated(new DpValue(unfocusedThickness), composer);
            composer.endReplaceGroup();
        }
        // The result is a remembered Stroke with the current thickness as its width and a solid
        // brush in the indicator color.
        return UpdatedStates.rememberUpdated(new Stroke(((DpValue) thicknessState.getValue()).value, new SolidBrush(indicatorColor.getValue().value)), composer);
    }

    /**
     * Opens a two-slot gap at index for a key and its value: [a, b, c, d] with index 2 becomes [a,
     * b, key, value, c, d].
     */
    public static final Object[] insertPair(Object[] source, int index, Object key, Object value) {
        Object[] result = new Object[source.length + 2];
        ArrayCopies.copyRangeDefault(0, index, 6, source, result);
        ArrayCopies.copyRange(index + 2, index, source.length, source, result);
        result[index] = key;
        result[index + 1] = value;
        return result;
    }

    /**
     * Reverses insertPair by dropping the pair at index and index + 1, so [a, b, k, v, c] with
     * index 2 becomes [a, b, c]; source needs at least two elements.
     */
    public static final Object[] removeTwo(int index, Object[] source) {
        Object[] result = new Object[source.length - 2];
        ArrayCopies.copyRangeDefault(0, index, 6, source, result);
        ArrayCopies.copyRange(index, index + 2, source.length, source, result);
        return result;
    }

    /**
     * Drops one slot: [a, b, c] with index 1 becomes [a, c].
     */
    public static final Object[] removeOne(int index, Object[] source) {
        Object[] result = new Object[source.length - 1];
        ArrayCopies.copyRangeDefault(0, index, 6, source, result);
        ArrayCopies.copyRange(index, index + 1, source.length, source, result);
        return result;
    }

    public static void addSuppressedSafely(Throwable target, Throwable exception) {
        // Attaching an exception to itself is skipped, because Throwable.addSuppressed rejects
        // that with IllegalArgumentException.
        if (target != exception) {
            PlatformSupport.implementation.addSuppressed(target, exception);
        }
    }

    public static final Object unboxInlineValue(Object value, CallableMemberNode callable) {
        try {
            // A property that ValueClasses marks as an underlying property is returned untouched.
            if ((callable instanceof PropertyNode) && ValueClasses.isUnderlyingProperty((VariableNode) callable)) {
                return value;
            }
            KotlinTypeNode valueType = getValueType(callable);
            if (valueType != null) {
                Class nonInlineClass = findNonInlineClass(valueType);
                if (nonInlineClass != null) {
                    // The value's no-argument unbox-impl method is invoked. Any throwable, checked
                    // or not, leaves unchanged through rethrowUnchecked.
                    value = getUnboxMethod(nonInlineClass, callable).invoke(value, null);
                }
            }
            return value;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The value is rounded away from zero and then negated: 2.3 rounds up to 3 and returns -3, and
     * -2.3 rounds down to -3 and returns 3.
     */
    public static final int negateRoundedFloat(float value) {
        double rounded;
        if (value >= 0.0f) {
            rounded = Math.ceil(value);
        } else {
            rounded = Math.floor(value);
        }
        return ((int) (float) rounded) * (-1);
    }

    public static final double computeFitScale(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScaleMode scaleMode) {
        double scale;
        // For example, a 400 x 200 source and a 200 x 200 target give ratios 0.5 and 1.0. Ordinal
        // 0 takes the larger ratio, 1.0, so the target is covered; ordinal 1 takes the smaller,
        // 0.5, so the image fits inside. Any other ordinal throws. A zero source side gives an
        // infinite or NaN ratio.
        double widthRatio = (double) dstWidth / srcWidth;
        double heightRatio = (double) dstHeight / srcHeight;
        int ordinal = scaleMode.ordinal();
        if (ordinal == 0) {
            scale = Math.max(widthRatio, heightRatio);
        } else {
            if (ordinal != 1) {
                throw new UnmatchedBranchException();
            }
            scale = Math.min(widthRatio, heightRatio);
        }
        return scale;
    }

    public static long copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // Data is copied in 8192-byte chunks until read returns a negative count, and the total
        // byte count is returned; neither stream is flushed or closed here.
        byte[] buffer = new byte[8192];
        int read = inputStream.read(buffer);
        long total = 0;
        while (read >= 0) {
            outputStream.write(buffer, 0, read);
            total += read;
            read = inputStream.read(buffer);
        }
        return total;
    }

    public static Object createPowerOfTwoArray(int size) {
        // Only powers of two from 2 to 2^30 are accepted; 6 fails because its highest one bit is
        // 4. Sizes up to 256 get a byte[], up to 65536 a short[], and larger sizes an int[], so
        // 512 gives short[512].
        if (size < 2 || size > 1073741824 || Integer.highestOneBit(size) != size) {
            throw new IllegalArgumentException(IntMessages.withValue(size, "must be power of 2 between 2^1 and 2^30: "));
        }
        if (size <= 256) {
            return new byte[size];
        }
        if (size <= 65536) {
            return new short[size];
        }
        return new int[size];
    }

    public static final MethodCaller wrapInlineSerializer(CallableNode callable, MethodCaller caller, boolean isDefault) {
        // An underlying property getter is always wrapped. Otherwise the caller comes back
        // unchanged unless a context receiver or value parameter has a value-class type, the
        // return type is an inline class, or the getValueType type is a value class; the checks
        // stop at the first match.
        if (!ValueClasses.isUnderlyingPropertyGetter(callable)) {
            boolean needsWrapping = false;
            Iterable<ContextReceiverNode> contextReceivers = (Iterable) callable.getContextReceiverParameters();
            for (ContextReceiverNode receiver : contextReceivers) {
                ClassifierNode classifier = receiver.getType().getConstructor().getClassifier();
                if (classifier != null ? ValueClasses.isValueClass(classifier) : false) {
                    needsWrapping = true;
                    break;
                }
            }
            if (!needsWrapping) {
                Iterable<ValueParameterNode> valueParameters = (Iterable) callable.getValueParameters();
                for (ValueParameterNode parameter : valueParameters) {
                    ClassifierNode classifier = parameter.getType().getConstructor().getClassifier();
                    if (classifier != null ? ValueClasses.isValueClass(classifier) : false) {
                        needsWrapping = true;
                        break;
                    }
                }
            }
            if (!needsWrapping) {
                KotlinTypeNode returnType = callable.getReturnType();
                if (returnType != null) {
                    ClassifierNode classifier = returnType.getConstructor().getClassifier();
                    if (classifier != null ? ValueClasses.isInlineClass(classifier) : false) {
                        needsWrapping = true;
                    }
                }
            }
            if (!needsWrapping) {
                KotlinTypeNode valueType = getValueType(callable);
                if (valueType == null) {
                    return caller;
                }
                ClassifierNode classifier = valueType.getConstructor().getClassifier();
                if (!(classifier != null ? ValueClasses.isValueClass(classifier) : false)) {
                    return caller;
                }
            }
        }
        return new ValueClassAwareCaller<>(callable, caller, isDefault);
    }

    public static final KotlinTypeNode getValueType(CallableMemberNode callable) {
        // The extension receiver takes precedence. With only a dispatch receiver, a constructor
        // uses that receiver's type and other members use their containing class's default type.
        // With no receiver, or a container that is not a class, the result is null.
        ReceiverNode extensionReceiver = callable.getExtensionReceiverParameter();
        ReceiverNode dispatchReceiver = callable.getDispatchReceiverParameter();
        if (extensionReceiver != null) {
            return extensionReceiver.getType();
        }
        if (dispatchReceiver != null) {
            if (callable instanceof ConstructorNode) {
                return dispatchReceiver.getType();
            }
            DeclarationNode container = callable.getContainingDeclaration();
            ClassNode classNode = container instanceof ClassNode ? (ClassNode) container : null;
            if (classNode != null) {
                return classNode.getDefaultType();
            }
        }
        return null;
    }

    public static final Method getUnboxMethod(Class cls, CallableMemberNode callable) {
        try {
            // The declared no-argument method named unbox-impl is looked up; if it is missing, a
            // ReflectionError naming the class and the callable is thrown.
            return cls.getDeclaredMethod("unbox-impl", new Class[0]);
        } catch (NoSuchMethodException e) {
            throw new ReflectionError("No unbox method found in inline class: " + cls + " (calling " + callable + ')');
        }
    }

    public static final ArrayList getUnboxMethods(SimpleTypeNode type) {
        try {
            // Only multi-field value class types produce names; for any other type
            // collectUnboxNames gives null, and so does this method. Each name maps to a declared
            // method unbox-impl-<name>, so properties x and y give unbox-impl-x and unbox-impl-y.
            Iterable propertyNames = collectUnboxNames(TypeAdjustments.makeNotNullable(type));
            if (propertyNames != null) {
                ArrayList methodNames = new ArrayList(CollectionHelpers.collectionSizeOrDefault(propertyNames, 10));
                Iterator it = propertyNames.iterator();
                while (it.hasNext()) {
                    methodNames.add("unbox-impl-" + ((String) it.next()));
                }
                Class<?> javaClass = JavaClasses.toJavaClass((ClassNode) type.getConstructor().getClassifier());
                ArrayList methods = new ArrayList(CollectionHelpers.collectionSizeOrDefault(methodNames, 10));
                Iterator it2 = methodNames.iterator();
                while (it2.hasNext()) {
                    methods.add(javaClass.getDeclaredMethod((String) it2.next(), new Class[0]));
                }
                return methods;
            }
            return null;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static final ArrayList collectUnboxNames(SimpleTypeNode type) {
        ArrayList names = null;
        // This recurses through the underlying properties. A property whose type is itself
        // multi-field adds its nested names prefixed with its own name and a dash, so property p
        // of a type with fields a and b gives p-a and p-b. A plain property adds only its name.
        if (ValueClasses.isMultiFieldValueClassType(type)) {
            ClassNode classNode = (ClassNode) type.getConstructor().getClassifier();
            int initState = DescriptorUtils.initState;
            ValueClassShape<SimpleTypeNode> representation = classNode.getValueClassRepresentation();
            Iterable properties = (representation instanceof MultiFieldValueRepresentation ? (MultiFieldValueRepresentation) representation : null).underlyingProperties;
            names = new ArrayList();
            for (ValuePair property : (Iterable<ValuePair>) properties) {
                DeclaredName name = (DeclaredName) property.first;
                Iterable nestedNames = collectUnboxNames((SimpleTypeNode) property.second);
                List parts;
                if (nestedNames != null) {
                    ArrayList prefixed = new ArrayList(CollectionHelpers.collectionSizeOrDefault(nestedNames, 10));
                    parts = prefixed;
                    for (String nested : (Iterable<String>) nestedNames) {
                        prefixed.add(name.asString() + "-" + nested);
                    }
                } else {
                    parts = Collections.singletonList(name.asString());
                }
                CollectionAppends.addAll(names, (Iterable) parts);
            }
        }
        return names;
    }

    public static final int extractBits(int value, int shift) {
        // Reads the five-bit field that starts at shift: 108 (binary 1101100) with shift 2 gives
        // 27.
        return (value >> shift) & 31;
    }

    public static synchronized boolean isInstantApp2(Context context) {
        boolean isInstantApp;
        synchronized (InternalHelpers.class) {
            Context applicationContext = context.getApplicationContext();
            Context cachedContext = appContext;
            // The answer is recomputed when nothing is cached or when the application context
            // differs from the cached one.
            if (cachedContext == null
                    || instantAppCache == null
                    || cachedContext != applicationContext) {
                // The cache is cleared first, so if isInstantApp throws, it stays empty and the
                // next call asks again.
                instantAppCache = null;
                instantAppCache = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
                appContext = applicationContext;
            }
            isInstantApp = instantAppCache;
        }
        return isInstantApp;
    }

    public static int mergeBits(int value, int bits, int mask) {
        // Bits inside mask come from bits and the rest come from value: value 0b10100011, bits
        // 0b0101 and mask 0b0111 give 0b10100101.
        return (bits & mask) | (value & (~mask));
    }

    // Finds the entry matching the key (and value, if given) and unlinks it from its bucket chain; returns its index or -1.
    public static int findHashEntry(
            Object key,
            Object value,
            int mask,
            Object table,
            int[] entries,
            Object[] keys,
            Object[] values) {
        // Each table slot holds a 1-based entry index, with 0 meaning an empty bucket. Each
        // entries value packs the hash bits above mask together with the next entry's 1-based
        // index inside mask.
        int hash = Hashes.smearedHash(key);
        // For example, mask 7 and hash 0x2B give bucket 3 and hash prefix 0x28. A candidate
        // matches only if its high bits equal 0x28 and its key is equal, and also its value when
        // values is non-null.
        int bucket = hash & mask;
        int next = getArrayValue(bucket, table);
        if (next == 0) {
            return -1;
        }
        int hashMask = mask ^ (-1);
        int hashPrefix = hash & hashMask;
        int previous = -1;
        while (true) {
            int index = next - 1;
            int entry = entries[index];
            if ((entry & hashMask) == hashPrefix && Equality.areEqual(key, keys[index]) && (values == null || Equality.areEqual(value, values[index]))) {
                int following = entry & mask;
                // Unlinking the head rewrites the bucket slot. Unlinking a later entry rewrites
                // only the link bits of its predecessor and keeps that entry's hash prefix.
                if (previous == -1) {
                    setArrayValue(bucket, following, table);
                } else {
                    entries[previous] = mergeBits(entries[previous], following, mask);
                }
                return index;
            }
            int following = entry & mask;
            // A link of 0 ends the chain with no match.
            if (following == 0) {
                return -1;
            }
            previous = next - 1;
            next = following;
        }
    }

    public static final InputStreamSource createReader(InputStream inputStream) {
        Logger logger = StreamLogging.logger;
        return new InputStreamSource(inputStream, new StreamTimeout());
    }

    public static int getArrayValue(int index, Object table) {
        // Byte and short slots are read unsigned, so a stored byte 200 reads back as 200 rather
        // than -56; setArrayValue truncates to the array's width on write.
        if (table instanceof byte[]) {
            return ((byte[]) table)[index] & 255;
        }
        if (table instanceof short[]) {
            return ((short[]) table)[index] & 65535;
        }
        return ((int[]) table)[index];
    }

    public static void setArrayValue(int index, int value, Object table) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) value;
        } else {
            ((int[]) table)[index] = value;
        }
    }

    @Override
    public void b(q1_2 level, Throwable throwable, String message, Object... args) {
        PrintStream out = System.out;
        String formatted = String.format(message, args);
        String description = throwable.toString();
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        String stackTrace = writer.toString();
        out.println(level + ": " + formatted + " \n " + description + "\n" + stackTrace);
    }

    @Override
    public void d(q1_2 level, String message, Throwable throwable) {
        // Without a throwable this falls back to e with no format arguments; with one, its
        // toString is the only argument formatted into message.
        if (throwable == null) {
            e(level, message);
        } else {
            PrintStream out = System.out;
            String formatted = String.format(message, throwable.toString());
            StringWriter writer = new StringWriter();
            throwable.printStackTrace(new PrintWriter(writer));
            String stackTrace = writer.toString();
            out.println(level + ": " + formatted + "\n" + stackTrace);
        }
    }

    @Override
    public void e(q1_2 level, String message, Object... args) {
        PrintStream out = System.out;
        String formatted = String.format(message, args);
        out.println(level + ": " + formatted);
    }

    @Override
    public boolean f(q1_2 level) {
        // Every level is reported as enabled.
        return true;
    }

    @Override
    public Object get() {
        // Both branches read the object held in u4_2.b. Kind 4 narrows its F() result to int, and
        // every other kind returns its i() result as is.
        switch (kind) {
            case 4:
                return (int) ((t4_2) u4_2.b.get()).F();
            default:
                return ((t4_2) u4_2.b.get()).i();
        }
    }

    /**
     * The given throwable is thrown unchanged, checked or not, without being declared. The
     * RuntimeException return type only lets callers write throw rethrowUnchecked(th), so the
     * compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }

}
