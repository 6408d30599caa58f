/*
 * Describes the database schema for ten entity classes and hands back a store builder that knows
 * about them. getModel records each entity's name and a local id paired with a long uid. For each
 * property it records the name, a type code, an id pair and flags, then serialises the whole set
 * to bytes. builder passes those bytes to a new BoxStoreBuilder and registers the matching
 * generated info object for every entity. The property ids written here are the same numbers that
 * OrderLine_ passes to its Property objects and that OrderLineCursor sends on each put, so a
 * changed id has to be changed in all of them.
 */
package com.caltavio.steward.table;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns a builder that has not been built yet; the caller adds any further options and calls
     * build itself. Each of the ten entity() calls matches one entity block in getModel, and every
     * entity with a block there is registered here.
     */
    public static BoxStoreBuilder builder() {
        // getModel runs again on every call, so each builder receives its own freshly serialised
        // model bytes.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Category_.__INSTANCE);
        builder.entity(Function_.__INSTANCE);
        builder.entity(Label_.__INSTANCE);
        builder.entity(OrderLine_.__INSTANCE);
        builder.entity(Payment_.__INSTANCE);
        builder.entity(ProductReceive_.__INSTANCE);
        builder.entity(RoleFunction_.__INSTANCE);
        builder.entity(Store_.__INSTANCE);
        builder.entity(Uom_.__INSTANCE);
        builder.entity(UserAuth_.__INSTANCE);
        return builder;
    }

    /**
     * Builds each entity in turn. entity() opens a block, id() and lastPropertyId() set its ids,
     * property() adds fields and entityDone() closes it before the next one opens. build() at the
     * end turns every block into one byte array. Blocks appear in alphabetical order of name, not
     * in order of entity id, so the local ids below run 4, 7, 2, 6, 5, 8, 9, 10, 1, 3.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();

        // The highest entity id in use is 10, and this pair repeats exactly the id and uid that
        // Store declares below, so the two have to stay identical.
        modelBuilder.lastEntityId(10, 4728760738183840642L);
        modelBuilder.lastIndexId(0, 0L);

        // Category
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Category");
        // Each id() call takes a small local id and a long uid. lastPropertyId repeats the pair of
        // the property with the highest local id, here gid with 9.
        entityBuilder.id(4, 7044290575638567232L).lastPropertyId(9, 6138862149897046741L);
        // The second argument of property() is a type code that matches the Java field type
        // recorded in OrderLine_: 6 for the long id, 9 for String, 5 for int and 8 for double.
        // flags(5) appears only on each _id property. flags(4) appears on every other numeric
        // property, and no string property carries flags.
        entityBuilder.property("_id", 6).id(1, 2210941295539793975L).flags(5);
        entityBuilder.property("sn", 9).id(2, 1495731374527444961L);
        entityBuilder.property("parent_gid", 9).id(3, 8261501276503368740L);
        entityBuilder.property("name", 9).id(4, 1979565078726082451L);
        entityBuilder.property("status", 5).id(5, 466240961863163207L).flags(4);
        entityBuilder.property("level", 5).id(6, 3919268277788215762L).flags(4);
        entityBuilder.property("created_at", 9).id(7, 2992162341790506569L);
        entityBuilder.property("updated_at", 9).id(8, 1545061052025592662L);
        entityBuilder.property("gid", 9).id(9, 6138862149897046741L);
        entityBuilder.entityDone();

        // Function
        entityBuilder = modelBuilder.entity("Function");
        entityBuilder.id(7, 2888608742557045211L).lastPropertyId(9, 3468075579998483859L);
        entityBuilder.property("_id", 6).id(1, 3541170345416656801L).flags(5);
        entityBuilder.property("gid", 9).id(2, 927537232896745958L);
        entityBuilder.property("parent_gid", 9).id(3, 1881307731273172359L);
        entityBuilder.property("func_name", 9).id(4, 3331427415842831587L);
        entityBuilder.property("func_tag", 9).id(5, 6505666245661975092L);
        entityBuilder.property("memo", 9).id(6, 1280593266591871257L);
        entityBuilder.property("created_at", 9).id(7, 2470665965579574751L);
        entityBuilder.property("updated_at", 9).id(8, 4337101144576178998L);
        entityBuilder.property("level", 5).id(9, 3468075579998483859L).flags(4);
        entityBuilder.entityDone();

        // Label
        entityBuilder = modelBuilder.entity("Label");
        entityBuilder.id(2, 8471873215068224234L).lastPropertyId(6, 4970682118371937888L);
        entityBuilder.property("_id", 6).id(1, 7505813278629616627L).flags(5);
        entityBuilder.property("gid", 9).id(2, 4962205258257738382L);
        entityBuilder.property("created_at", 9).id(3, 926023228365252756L);
        entityBuilder.property("updated_at", 9).id(4, 1495805551806530989L);
        entityBuilder.property("name", 9).id(5, 4616989023924585019L);
        entityBuilder.property("memo", 9).id(6, 4970682118371937888L);
        entityBuilder.entityDone();

        // OrderLine
        entityBuilder = modelBuilder.entity("OrderLine");
        entityBuilder.id(6, 1925839076535574827L).lastPropertyId(9, 4848681901752298515L);
        // OrderLine's local property ids do not follow the field order. _id takes 8 and store_gid
        // takes 9, while gid starts at 1. That is why lastPropertyId above names store_gid, and
        // why OrderLine_ gives its id property ordinal 0 but property id 8.
        entityBuilder.property("_id", 6).id(8, 7266773938440480813L).flags(5);
        entityBuilder.property("gid", 9).id(1, 5555119308987482411L);
        entityBuilder.property("number", 8).id(2, 9117012337496079118L).flags(4);
        entityBuilder.property("category", 9).id(3, 3179212036862942804L);
        entityBuilder.property("categoryId", 5).id(4, 6196914940685958652L).flags(4);
        entityBuilder.property("addNumber", 8).id(5, 8756289338542966742L).flags(4);
        entityBuilder.property("product_gid", 9).id(6, 5515425765727827218L);
        entityBuilder.property("product_name", 9).id(7, 2855307073280119500L);
        entityBuilder.property("store_gid", 9).id(9, 4848681901752298515L);
        entityBuilder.entityDone();

        // Payment
        entityBuilder = modelBuilder.entity("Payment");
        entityBuilder.id(5, 7433842786416611642L).lastPropertyId(8, 8332624888706398553L);
        entityBuilder.property("_id", 6).id(1, 8780002539598778071L).flags(5);
        entityBuilder.property("name", 9).id(2, 7483872653953487473L);
        // amount is the only property in the whole model with type code 7, and PaymentCursor sends
        // it in a different slot from the int-typed in_service.
        entityBuilder.property("amount", 7).id(3, 2280857954750884715L).flags(4);
        entityBuilder.property("gid", 9).id(4, 4873685817254070945L);
        entityBuilder.property("created_at", 9).id(5, 1009352301654572229L);
        entityBuilder.property("updated_at", 9).id(6, 9128222360431196643L);
        entityBuilder.property("memo", 9).id(7, 1178186173299483717L);
        entityBuilder.property("in_service", 5).id(8, 8332624888706398553L).flags(4);
        entityBuilder.entityDone();

        // ProductReceive
        entityBuilder = modelBuilder.entity("ProductReceive");
        entityBuilder.id(8, 7605749814098241760L).lastPropertyId(5, 1094687019157097453L);
        entityBuilder.property("_id", 6).id(1, 3839793428418066800L).flags(5);
        entityBuilder.property("FK_product_gid", 9).id(2, 4271449368477347025L);
        entityBuilder.property("receive_order_gids", 9).id(3, 6328198871361985527L);
        entityBuilder.property("qty_receive", 8).id(4, 8199888693102704967L).flags(4);
        entityBuilder.property("qty_rejected", 8).id(5, 1094687019157097453L).flags(4);
        entityBuilder.entityDone();

        // RoleFunction
        entityBuilder = modelBuilder.entity("RoleFunction");
        entityBuilder.id(9, 5027393076737972446L).lastPropertyId(6, 6113048158675893623L);
        entityBuilder.property("_id", 6).id(1, 1901371312379805061L).flags(5);
        entityBuilder.property("gid", 9).id(2, 874600089655579519L);
        entityBuilder.property("FK_role_gid", 9).id(3, 6902697082459215567L);
        entityBuilder.property("FK_func_gid", 9).id(4, 6551359940660508077L);
        entityBuilder.property("created_at", 9).id(5, 6150969145952078287L);
        entityBuilder.property("updated_at", 9).id(6, 6113048158675893623L);
        entityBuilder.entityDone();

        // Store
        entityBuilder = modelBuilder.entity("Store");
        // Store has the highest entity id, 10, which is why lastEntityId at the top repeats its
        // pair. Its 28 properties take local ids 1 through 28 with no gaps, so lastPropertyId
        // names city, the last one.
        entityBuilder.id(10, 4728760738183840642L).lastPropertyId(28, 3060996459940993950L);
        entityBuilder.property("_id", 6).id(1, 6051849461911501979L).flags(5);
        entityBuilder.property("city_name", 9).id(2, 2213923615241308152L);
        entityBuilder.property("store_name_pinyin", 9).id(3, 2794924480699408522L);
        entityBuilder.property("usedCredit", 5).id(4, 2365151434019851180L).flags(4);
        entityBuilder.property("name", 9).id(5, 6385052350702467543L);
        entityBuilder.property("status", 5).id(6, 3135365986220650874L).flags(4);
        entityBuilder.property("branch_id", 9).id(7, 1649858397658842413L);
        entityBuilder.property("address", 9).id(8, 4704371962062210520L);
        entityBuilder.property("FK_branch_type_gid", 9).id(9, 6680809358599895374L);
        entityBuilder.property("FK_res_address_province_gid", 9).id(10, 5373038693400809543L);
        entityBuilder.property("FK_res_address_city_gid", 9).id(11, 2974643153330293163L);
        entityBuilder.property("FK_res_address_district_gid", 9).id(12, 7588488380254328972L);
        entityBuilder.property("mobile", 9).id(13, 6718749752623694274L);
        entityBuilder.property("created_at", 9).id(14, 5510203853030811610L);
        entityBuilder.property("updated_at", 9).id(15, 3984198779470672472L);
        entityBuilder.property("parent", 9).id(16, 5285110083338107758L);
        entityBuilder.property("gid", 9).id(17, 6383125042385133648L);
        entityBuilder.property("level", 5).id(18, 4938187150820331965L).flags(4);
        entityBuilder.property("in_service", 5).id(19, 3990765368116624950L).flags(4);
        entityBuilder.property("abbreviation", 9).id(20, 3773616392049292874L);
        entityBuilder.property("warehouse_name", 9).id(21, 5394454340239849846L);
        entityBuilder.property("FK_warehouse_gid", 9).id(22, 1202040442568679634L);
        entityBuilder.property("FK_bank_account_gid", 9).id(23, 5962871997768624524L);
        entityBuilder.property("initial_credit_amount", 5).id(24, 8353400195778001504L).flags(4);
        entityBuilder.property("current_credit_amount", 5).id(25, 4755885573398168833L).flags(4);
        entityBuilder.property("deposit_account_balance", 5).id(26, 3400982473157661966L).flags(4);
        entityBuilder.property("is_allow_order", 5).id(27, 805636286128481096L).flags(4);
        entityBuilder.property("city", 9).id(28, 3060996459940993950L);
        entityBuilder.entityDone();

        // Uom
        entityBuilder = modelBuilder.entity("Uom");
        entityBuilder.id(1, 2857640215723937331L).lastPropertyId(7, 1624458978688814736L);
        entityBuilder.property("_id", 6).id(1, 5507361874316910144L).flags(5);
        entityBuilder.property("name", 9).id(2, 1731840415757850754L);
        entityBuilder.property("memo", 9).id(3, 137193776726382194L);
        entityBuilder.property("created_at", 9).id(4, 4681711452764796265L);
        entityBuilder.property("updated_at", 9).id(5, 5843474662679341211L);
        entityBuilder.property("gid", 9).id(6, 595797048324451431L);
        entityBuilder.property("need_to_weigh", 5).id(7, 1624458978688814736L).flags(4);
        entityBuilder.entityDone();

        // UserAuth
        entityBuilder = modelBuilder.entity("UserAuth");
        // UserAuth's lastPropertyId repeats the pair of token, id 18, the last of its 18
        // consecutively numbered properties.
        entityBuilder.id(3, 2086160310537345458L).lastPropertyId(18, 5536134765812759L);
        entityBuilder.property("_id", 6).id(1, 4480188764646361752L).flags(5);
        entityBuilder.property("gid", 9).id(2, 7537164765670588570L);
        entityBuilder.property("created_at", 9).id(3, 5038818013649556631L);
        entityBuilder.property("updated_at", 9).id(4, 7339418536780501179L);
        entityBuilder.property("employment_date", 9).id(5, 7812547328910782926L);
        entityBuilder.property("name", 9).id(6, 3339238717992564700L);
        entityBuilder.property("status", 5).id(7, 5800631088196547849L).flags(4);
        entityBuilder.property("FK_store_gid", 9).id(8, 2750516624183203461L);
        entityBuilder.property("FK_role_gid", 9).id(9, 5843982496752384407L);
        entityBuilder.property("mobile", 9).id(10, 5037898372912741775L);
        entityBuilder.property("discount_rate", 5).id(11, 8648575189215837413L).flags(4);
        entityBuilder.property("password", 9).id(12, 5733627010025235155L);
        entityBuilder.property("salt", 9).id(13, 7752212944545855959L);
        entityBuilder.property("flag_super_grant", 9).id(14, 6103561527706577124L);
        entityBuilder.property("store_name", 9).id(15, 8089748141706549410L);
        entityBuilder.property("staff_number", 9).id(16, 5316229064613943125L);
        entityBuilder.property("memo", 9).id(17, 5829474501178599966L);
        entityBuilder.property("token", 9).id(18, 5536134765812759L);
        entityBuilder.entityDone();

        // These bytes are the only schema data builder() hands to BoxStoreBuilder, so an entity or
        // property missing from the blocks above is absent from the model the store receives.
        return modelBuilder.build();
    }
}
