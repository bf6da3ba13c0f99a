// Stand-in for the NeoForge launcher and the Minecraft client/server it starts: loads the mod from its
// mods.toml, constructs its @Mod classes, registers its @EventBusSubscriber classes, fires the loading events,
// starts a singleplayer world and plays the host's part (ticks, keys, item use, clicks, commands, frames).
package net.neoforged.fml.loading;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInLauncher {
    private static final VertexConsumer NO_VERTICES = new VertexConsumer() {};
    private static ModContainer container;
    private static MinecraftServer server;

    private StandInLauncher() {}

    /** What a frame drew: the HUD and screen as GuiGraphics recorded them, and the render types entities asked for. */
    public record Frame(GuiGraphics gui, List<RenderType> renderTypes) {}

    // ================= START =================

    public static void main(String[] args) throws Exception {
        String name = args.length > 0 ? args[0] : "Dev";
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException ignored) {
                // end of input
            }
            lines.add("\u0000");
        });
        reader.setDaemon(true);
        reader.start();
        boot(name);
        ServerPlayer player = startWorld(name);
        while (true) {
            long next = System.nanoTime() + 50_000_000L;
            tick(1);
            for (String line; (line = lines.poll()) != null; ) {
                if (line.equals("\u0000")) {
                    server.getPlayerList().logout(player);
                    System.out.println("[host] end of input: " + name + " logged out, server stopped");
                    return;
                }
                if (!line.isBlank()) runCommand(player, line.trim());
            }
            TimeUnit.NANOSECONDS.sleep(Math.max(0, next - System.nanoTime()));
        }
    }

    /** Loads the mod once per JVM, as NeoForge does at game start (a DeferredRegister registers only once). */
    public static synchronized ModContainer boot(String userName) {
        if (container != null) return container;
        Minecraft mc = new Minecraft(userName);
        String modId = readModId();
        IEventBus modBus = newModBus();
        container = new ModContainer(modId);
        List<Class<?>> classes = scanModClasses();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId) && List.of(mod.dist()).contains(Dist.CLIENT)) construct(type, modBus);
        }
        registerSubscribers(classes, modId, Dist.CLIENT, modBus, NeoForge.EVENT_BUS);
        List<Registry<?>> registries = new ArrayList<>(BuiltInRegistries.ALL);
        registries.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        BuiltInRegistries.CREATIVE_MODE_TAB.values().forEach(CreativeModeTab::buildContents);
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        Map<PlayerSkin.Model, EntityRenderer<?>> skins = new EnumMap<>(PlayerSkin.Model.class);
        skins.put(PlayerSkin.Model.WIDE, new PlayerRenderer(context, false));
        skins.put(PlayerSkin.Model.SLIM, new PlayerRenderer(context, true));
        mc.getEntityRenderDispatcher().setRenderers(EntityRenderers.createEntityRenderers(context), skins);
        modBus.post(new EntityRenderersEvent.AddLayers(skins));
        modBus.post(new RegisterKeyMappingsEvent(mc.keyMappings));
        modBus.post(new RegisterMenuScreensEvent());
        return container;
    }

    /** The singleplayer server of this JVM with its overworld, started once; the client joins it. */
    public static synchronized MinecraftServer server() {
        if (server == null) {
            server = new MinecraftServer();
            Minecraft mc = Minecraft.getInstance();
            mc.setSingleplayerServer(server);
            mc.level = new ClientLevel(Level.OVERWORLD);
        }
        return server;
    }

    /** Logs a player in (offline-mode UUID from the name); the client becomes that player. */
    public static ServerPlayer login(String name) {
        Minecraft mc = Minecraft.getInstance();
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        mc.setScreen(null);
        mc.player = new LocalPlayer(mc.level, name, uuid);
        ServerPlayer player = server().getPlayerList().login(name, uuid);
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(mc.player, mc.level));
        return player;
    }

    /** Starts the world and logs in its first player. */
    public static ServerPlayer startWorld(String name) {
        server();
        return login(name);
    }

    // ================= THE HOST'S PART =================

    /** Server ticks; each is followed by a client tick, where the local player ticks too (PlayerTickEvent). */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            LocalPlayer local = Minecraft.getInstance().player;
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(local));
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(local));
        }
    }

    /** A chat command typed by the player, who is an operator. */
    public static void runCommand(ServerPlayer player, String command) {
        server.getCommands().performPrefixedCommand(new CommandSourceStack(server, player, 4), command);
    }

    /** A key pressed on the client: the open screen gets it, else the key mappings bound to it and InputEvent.Key. */
    public static void pressKey(int key) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen != null) {
            mc.screen.keyPressed(key, 0, 0);
            return;
        }
        for (KeyMapping mapping : mc.keyMappings) if (mapping.getKeyCode() == key) mapping.click();
        NeoForge.EVENT_BUS.post(new InputEvent.Key());
    }

    /** A mouse click on the open screen. */
    public static boolean click(double x, double y) {
        return Minecraft.getInstance().screen.mouseClicked(x, y, 0);
    }

    /** Right-click with the item in hand (server side). */
    public static InteractionResult useItem(ServerPlayer player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        InteractionResultHolder<ItemStack> result = stack.getItem().use(player.level(), player, hand);
        if (result.getObject() != player.getItemInHand(hand)) player.setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    /** Right-click with the item in hand on a block face. */
    public static InteractionResult useItemOn(ServerPlayer player, InteractionHand hand, BlockPos pos, Direction face) {
        return player.getItemInHand(hand).getItem().useOn(new UseOnContext(player, hand, pos, face));
    }

    /** Right-click on a mob. */
    public static InteractionResult interact(Player player, Mob mob, InteractionHand hand) {
        return mob.interact(player, hand);
    }

    /** One client frame: the HUD, the open screen, then every entity of the world (and those only the client holds, such as other players) through its renderer. */
    public static Frame renderFrame() {
        Minecraft mc = Minecraft.getInstance();
        GuiGraphics gui = new GuiGraphics();
        List<RenderType> types = new ArrayList<>();
        List<Entity> entities = new ArrayList<>();
        entities.add(mc.player);
        entities.addAll(mc.level.getAllEntities());
        server.overworld().getAllEntities().stream().filter(e -> !(e instanceof Player)).forEach(entities::add);
        for (Entity entity : entities) {
            mc.getEntityRenderDispatcher().render(entity, 0.0F, new PoseStack(), type -> {
                types.add(type);
                return NO_VERTICES;
            }, 0xF000F0);
        }
        NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(gui));
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(gui));
        if (mc.screen != null) mc.screen.render(gui, 0, 0, 0.0F);
        return new Frame(gui, types);
    }

    // ================= LOADING =================

    private static String readModId() {
        try (InputStream in = resource("META-INF/neoforge.mods.toml").openStream()) {
            Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!matcher.find()) throw new IllegalStateException("No modId in META-INF/neoforge.mods.toml");
            return matcher.group(1);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static URL resource(String path) {
        URL url = StandInLauncher.class.getClassLoader().getResource(path);
        if (url == null) throw new IllegalStateException("Missing " + path);
        return url;
    }

    /** Every class beside the mods.toml (the mod's own class path root). */
    private static List<Class<?>> scanModClasses() {
        try {
            Path root = Paths.get(resource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator) {
                    String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, StandInLauncher.class.getClassLoader()));
                }
            }
            return classes;
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot scan the mod's classes", e);
        }
    }

    private static void construct(Class<?> type, IEventBus modBus) {
        try {
            Constructor<?> constructor = type.getConstructors()[0];
            Object[] args = new Object[constructor.getParameterCount()];
            Class<?>[] params = constructor.getParameterTypes();
            for (int i = 0; i < params.length; i++) {
                if (params[i] == IEventBus.class) args[i] = modBus;
                else if (params[i] == ModContainer.class) args[i] = container;
                else if (params[i] == Dist.class) args[i] = Dist.CLIENT;
                else throw new IllegalStateException("Cannot give " + params[i] + " to " + type);
            }
            constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + type, e);
        }
    }

    /** A mod bus as FML builds it: it takes only mod-bus events. */
    private static IEventBus newModBus() { return BusBuilder.builder().markerType(IModBusEvent.class).build(); }

    /** A dedicated server's start as far as its subscribers: those of its side, on a new mod bus and game bus. */
    public static void startDedicatedServerSubscribers() {
        registerSubscribers(scanModClasses(), readModId(), Dist.DEDICATED_SERVER,
                newModBus(), NeoForge.newGameBus());
    }

    /** Registers each @EventBusSubscriber class of this mod (no modid counts as this mod's) whose sides list the dist. */
    private static void registerSubscribers(List<Class<?>> classes, String modId, Dist dist, IEventBus modBus, IEventBus gameBus) {
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))
                    && List.of(subscriber.value()).contains(dist)) {
                registerStaticListeners(type, subscriber.bus(), dist, modBus, gameBus);
            }
        }
    }

    /**
     * Each static @SubscribeEvent method goes to the bus the class names; with BOTH, to the mod bus for a mod-bus
     * event, else to the game bus. The real buses refuse an event of the other bus. On a dedicated server a class
     * that names client-only classes fails to load, as FML strips them from that side.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void registerStaticListeners(Class<?> type, EventBusSubscriber.Bus busName, Dist dist, IEventBus modBus, IEventBus gameBus) {
        for (Method method : type.getDeclaredMethods()) {
            if (dist == Dist.DEDICATED_SERVER) {
                for (Class<?> used : method.getParameterTypes()) {
                    if (used.getName().startsWith("net.minecraft.client.") || used.getName().startsWith("net.neoforged.neoforge.client.")) {
                        throw new RuntimeException("Attempted to load class " + used.getName().replace('.', '/') + " for invalid dist DEDICATED_SERVER");
                    }
                }
            }
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || !Modifier.isStatic(method.getModifiers())) continue;
            Class<? extends Event> eventType = (Class<? extends Event>) method.getParameterTypes()[0];
            IEventBus bus = switch (busName) {
                case MOD -> modBus;
                case GAME -> gameBus;
                case BOTH -> IModBusEvent.class.isAssignableFrom(eventType) ? modBus : gameBus;
            };
            method.setAccessible(true);
            bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), (Class) eventType, event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Listener " + method + " failed", e.getCause() != null ? e.getCause() : e);
                }
            });
        }
    }
}
