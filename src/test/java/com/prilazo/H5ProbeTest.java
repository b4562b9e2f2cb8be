package com.prilazo;

import com.prilazo.entity.*;
import host.Loader;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class H5ProbeTest {
    @Test
    void probe() {
        Loader.boot();
        class_3218 world = new class_3218();
        world.field_9229.method_43052(5L);
        for (class_2338 p : class_2338.method_10094(-30, 64, -30, 30, 64, 30)) world.method_8652(p, class_2246.field_10114.method_9564(), 16);
        PrilaZoEntity eater = ModEntities.SOUL_EATER.method_5883(world, class_3730.field_16461);
        eater.method_5808(0.5, 65, 0.5, 0, 0);
        world.method_8649(eater);
        eater.method_59922().method_43052(9L);
        class_1646 v = class_1299.field_6077.method_5883(world, class_3730.field_16461);
        v.method_5808(10.5, 65, 0.5, 0, 0);
        v.method_5648(true);
        world.method_8649(v);
        byte last = -1;
        for (int t = 0; t < 2500; t++) {
            world.tick();
            byte s = eater.getFlightState();
            if (s != last || t % 50 == 0) System.out.printf("PR t=%d st=%d x=%.2f y=%.2f z=%.2f vy=%.3f og=%s ng=%s tgt=%s bc=%d pc=%d spits=%d bound=%d%n", t, s, eater.method_23317(), eater.method_23318(), eater.method_23321(), eater.method_18798().field_1351, eater.method_24828(), eater.method_5740(), eater.method_5968()!=null, eater.getFlyBurstCooldown(), eater.getFlyPowerfulCooldown(),
                world.entities().stream().filter(e -> e instanceof SoulFireSpitEntity).count(), world.entities().stream().filter(e -> e instanceof BoundWitherSkeletonEntity).count());
            last = s;
        }
    }
}
