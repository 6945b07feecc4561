/*
 * Declares twelve protobuf-lite extension fields on the order message types and can add them all
 * to an extension registry. Eleven extensions hold Item values: ten are repeated Item lists and
 * one is a singular Item.Variant.Kind. The remaining extension is a singular int32 on Counter. All
 * descriptors are built once in the static initialiser, and registerAllExtensions then adds each
 * of the twelve to the registry the caller supplies.
 */
package extensions;

import orderproto.Counter;
import orderproto.Flag;
import orderproto.Group;
import orderproto.Header;
import orderproto.Item;
import orderproto.Note;
import orderproto.Option;
import proto.order.PropertyProto;
import orderproto.Summary;
import orderproto.Tag;
import protobuf.ExtensionRegistryLite;
import protobuf.FieldType;
import protobuf.GeneratedMessageLite;
import protobuf.GeneratedMessageLite.GeneratedExtension;

import java.util.List;

public final class OrderExtensions {

    /**
     * Singular int32 extension number 151 on Counter, with 0 as its default value.
     */
    public static final GeneratedExtension<Counter, Integer> codeExtension;
    /**
     * Repeated Item list at extension number 150. The same number is reused on Group, Summary,
     * PropertyProto, Option, Note, Tag and Flag, which works because extension numbers only have
     * to be unique within each containing message.
     */
    public static final GeneratedExtension<Header, List<Item>> headerItems;
    public static final GeneratedExtension<Group, List<Item>> groupItems;
    public static final GeneratedExtension<Summary, List<Item>> summaryItems;
    /**
     * PropertyProto carries four extensions, so each needs its own number: 150, 152 and 153 for
     * the repeated Item lists, and 151 for the singular variant kind.
     */
    public static final GeneratedExtension<PropertyProto, List<Item>> propertyItems;
    public static final GeneratedExtension<PropertyProto, List<Item>> propertyExtraItems;
    public static final GeneratedExtension<PropertyProto, List<Item>> propertyDetails;
    public static final GeneratedExtension<PropertyProto, Item.Variant.Kind> propertyVariant;
    public static final GeneratedExtension<Option, List<Item>> optionItems;
    public static final GeneratedExtension<Note, List<Item>> noteItems;
    public static final GeneratedExtension<Tag, List<Item>> tagItems;
    public static final GeneratedExtension<Flag, List<Item>> flagItems;

    static {
        // Reading each DEFAULT_INSTANCE here loads that message class before its extension
        // descriptor is built.
        Counter dc = Counter.DEFAULT_INSTANCE;
        codeExtension = GeneratedMessageLite.newSingularGeneratedExtension(dc, 0, null, 151, FieldType.INT32, Integer.class);
        // A single MESSAGE field type and a single Item default instance are shared by every
        // repeated extension below.
        FieldType msgType = FieldType.MESSAGE;
        Header dh = Header.DEFAULT_INSTANCE;
        Item dItem = Item.DEFAULT_INSTANCE;
        headerItems = GeneratedMessageLite.newRepeatedGeneratedExtension(dh, dItem, 150, msgType, Item.class);
        groupItems = GeneratedMessageLite.newRepeatedGeneratedExtension(Group.DEFAULT_INSTANCE, dItem, 150, msgType, Item.class);
        summaryItems = GeneratedMessageLite.newRepeatedGeneratedExtension(Summary.DEFAULT_INSTANCE, dItem, 150, msgType, Item.class);
        PropertyProto dp = PropertyProto.DEFAULT_INSTANCE;
        propertyItems = GeneratedMessageLite.newRepeatedGeneratedExtension(dp, dItem, 150, msgType, Item.class);
        propertyExtraItems = GeneratedMessageLite.newRepeatedGeneratedExtension(dp, dItem, 152, msgType, Item.class);
        propertyDetails = GeneratedMessageLite.newRepeatedGeneratedExtension(dp, dItem, 153, msgType, Item.class);
        // The message default instance doubles as the extension's default value
        propertyVariant = GeneratedMessageLite.newSingularGeneratedExtension(dp, Item.Variant.Kind.DEFAULT_INSTANCE, Item.Variant.Kind.DEFAULT_INSTANCE, 151, msgType, Item.Variant.Kind.class);
        optionItems = GeneratedMessageLite.newRepeatedGeneratedExtension(Option.DEFAULT_INSTANCE, dItem, 150, msgType, Item.class);
        noteItems = GeneratedMessageLite.newRepeatedGeneratedExtension(Note.DEFAULT_INSTANCE, dItem, 150, msgType, Item.class);
        tagItems = GeneratedMessageLite.newRepeatedGeneratedExtension(Tag.DEFAULT_INSTANCE, dItem, 150, msgType, Item.class);
        flagItems = GeneratedMessageLite.newRepeatedGeneratedExtension(Flag.DEFAULT_INSTANCE, dItem, 150, msgType, Item.class);
    }

    /**
     * Adds all twelve descriptors to the given registry, one call per static field, so a registry
     * filled here knows every extension this class declares.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(codeExtension);
        registry.add(headerItems);
        registry.add(groupItems);
        registry.add(summaryItems);
        registry.add(propertyItems);
        registry.add(propertyExtraItems);
        registry.add(propertyDetails);
        registry.add(propertyVariant);
        registry.add(optionItems);
        registry.add(noteItems);
        registry.add(tagItems);
        registry.add(flagItems);
    }
}
