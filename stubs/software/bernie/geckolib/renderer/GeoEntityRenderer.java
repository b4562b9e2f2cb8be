// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoEntityRenderer; plain, only what the mod calls.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_10017;
import net.minecraft.class_10042;
import net.minecraft.class_1297;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

public class GeoEntityRenderer<T extends class_1297 & GeoEntity, R extends class_10017 & GeoRenderState>
        extends class_897<T, R> {
    private final DefaultedEntityGeoModel<T> model;
    private boolean loaded;

    public GeoEntityRenderer(class_5617.class_5618 context, DefaultedEntityGeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public R method_55269() {
        return createRenderState(null, null);
    }

    @SuppressWarnings("unchecked")
    public R createRenderState(T animatable, Void relatedObject) {
        return (R) new class_10017();
    }

    /** Fills the state from the entity: a living one shows hurt while hit or dying. */
    @Override
    public void method_62354(T entity, R state, float partialTick) {
        if (entity instanceof class_1309 living && state instanceof class_10042 livingState) {
            livingState.field_53460 = living.field_6235 > 0 || living.field_6213 > 0;
        }
    }

    /** The first render reads the model and its animations through the client's resources (nothing is drawn). */
    @Override
    public void method_3936(R state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
        // Runs the check once per renderer, on the first render call; GeckoLib instead loads
        // geometry and animations into its cache when resources reload, and draws the model every
        // frame.
        if (this.loaded) return;
        class_3300 resources = class_310.method_1551().method_1478();
        JsonObject geometry = read(resources, this.model.getModelResource());
        read(resources, this.model.getAnimationResource());
        boolean hasHead = false;
        for (JsonElement entry : geometry.getAsJsonArray("minecraft:geometry")) {
            for (JsonElement bone : entry.getAsJsonObject().getAsJsonArray("bones")) {
                hasHead |= this.model.getHeadBone().equals(bone.getAsJsonObject().get("name").getAsString());
            }
        }
        if (!hasHead) throw new IllegalStateException("No bone '" + this.model.getHeadBone() + "' in " + this.model.getModelResource());
        this.loaded = true;
    }

    private static JsonObject read(class_3300 resources, class_2960 id) {
        try (Reader reader = new InputStreamReader(resources.method_14486(id)
                .orElseThrow(() -> new IllegalStateException("Unable to find " + id)).method_14482(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPackedOverlay(T animatable, Void relatedObject, float overlayU, float partialTick) {
        // Always the fixed no-tint overlay, so the hurt flag set in method_62354 never reddens
        // anything here; GeckoLib packs the overlay from the hurt state.
        return class_4608.field_21444;
    }

    protected float getDeathMaxRotation(GeoRenderState renderState) {
        return 90.0F;
    }
}
