package unnamed;

public class AxisAlignedBB {
    public double minX;
    public double minY;
    public double minZ;
    public double maxX;
    public double maxY;
    public double maxZ;

    private static final String[] strings;

    private static final ThreadLocal pool = new ThreadLocal() {
        @Override
        protected BoxPool initialValue() {
            return new BoxPool(300, 2000);
        }
    };

    public static AxisAlignedBB of(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public static BoxPool getPool() {
        return (BoxPool) pool.get();
    }

    public AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public AxisAlignedBB set(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
        return this;
    }

    /**
     * Returns a bounding box stretched by the given amounts: a negative value
     * moves the minimum on that axis, a positive one the maximum. Args: x, y, z
     */
    public AxisAlignedBB expand(double x, double y, double z) {
        double minX = this.minX;
        double minY = this.minY;
        double minZ = this.minZ;
        double maxX = this.maxX;
        double maxY = this.maxY;
        double maxZ = this.maxZ;

        if (x < 0.0) {
            minX += x;
        }

        if (x > 0.0) {
            maxX += x;
        }

        if (y < 0.0) {
            minY += y;
        }

        if (y > 0.0) {
            maxY += y;
        }

        if (z < 0.0) {
            minZ += z;
        }

        if (z > 0.0) {
            maxZ += z;
        }

        return getPool().of(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Returns a bounding box expanded by the specified vector (if negative
     * numbers are given it will shrink). Args: x, y, z
     */
    public AxisAlignedBB grow(double x, double y, double z) {
        double newMinX = minX - x;
        double newMinY = minY - y;
        double newMinZ = minZ - z;
        double newMaxX = maxX + x;
        double newMaxY = maxY + y;
        double newMaxZ = maxZ + z;
        return getPool().of(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
    }

    /**
     * Returns a bounding box that encompasses both this bounding box and
     * another.
     */
    public AxisAlignedBB union(AxisAlignedBB other) {
        double unionMinX = Math.min(minX, other.minX);
        double unionMinY = Math.min(minY, other.minY);
        double unionMinZ = Math.min(minZ, other.minZ);
        double unionMaxX = Math.max(maxX, other.maxX);
        double unionMaxY = Math.max(maxY, other.maxY);
        double unionMaxZ = Math.max(maxZ, other.maxZ);
        return getPool().of(unionMinX, unionMinY, unionMinZ, unionMaxX, unionMaxY, unionMaxZ);
    }

    /**
     * Returns a copy of this bounding box offset by the specified coordinates.
     * Args: x, y, z
     */
    public AxisAlignedBB offset(double x, double y, double z) {
        return getPool().of(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z);
    }

    /**
     * Checks if the specified vector is within the YZ dimensions of the bounding
     * box. Args: Vec3
     */
    private boolean isVecInYZ(Vec3 vec) {
        return vec == null ? false : vec.y >= minY && vec.y <= maxY && vec.z >= minZ && vec.z <= maxZ;
    }

    /**
     * Checks if the specified vector is within the XZ dimensions of the bounding
     * box. Args: Vec3
     */
    private boolean isVecInXZ(Vec3 vec) {
        return vec == null ? false : vec.x >= minX && vec.x <= maxX && vec.z >= minZ && vec.z <= maxZ;
    }

    /**
     * Checks if the specified vector is within the XY dimensions of the bounding
     * box. Args: Vec3
     */
    private boolean isVecInXY(Vec3 vec) {
        return vec == null ? false : vec.x >= minX && vec.x <= maxX && vec.y >= minY && vec.y <= maxY;
    }

    /**
     * Returns if the supplied Vec3 is completely inside the bounding box
     */
    public boolean contains(Vec3 vec) {
        return vec.x > minX && vec.x < maxX ? (vec.y > minY && vec.y < maxY ? vec.z > minZ && vec.z < maxZ : false)
                : false;
    }

    /**
     * Returns the average length of the edges of the bounding box.
     */
    public double getAverageEdgeLength() {
        double sizeX = maxX - minX;
        double sizeY = maxY - minY;
        double sizeZ = maxZ - minZ;
        return (sizeX + sizeY + sizeZ) / 3.0;
    }

    /**
     * Returns a bounding box that is inset by the specified amount. Args: x, y, z
     */
    public AxisAlignedBB shrink(double x, double y, double z) {
        double newMinX = minX + x;
        double newMinY = minY + y;
        double newMinZ = minZ + z;
        double newMaxX = maxX - x;
        double newMaxY = maxY - y;
        double newMaxZ = maxZ - z;
        return getPool().of(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
    }

    /**
     * Returns a bounding box with the same size and coordinates as this bounding
     * box.
     */
    public AxisAlignedBB copy() {
        return getPool().of(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Returns a HitResult that describes the point closest to start at which the
     * segment from start to end hits a side of the box, or null if it misses.
     */
    public HitResult rayTrace(Vec3 start, Vec3 end) {
        Vec3 hitMinX = start.getIntermediateWithXValue(end, minX);
        Vec3 hitMaxX = start.getIntermediateWithXValue(end, maxX);
        Vec3 hitMinY = start.getIntermediateWithYValue(end, minY);
        Vec3 hitMaxY = start.getIntermediateWithYValue(end, maxY);
        Vec3 hitMinZ = start.getIntermediateWithZValue(end, minZ);
        Vec3 hitMaxZ = start.getIntermediateWithZValue(end, maxZ);

        if (!isVecInYZ(hitMinX)) {
            hitMinX = null;
        }

        if (!isVecInYZ(hitMaxX)) {
            hitMaxX = null;
        }

        if (!isVecInXZ(hitMinY)) {
            hitMinY = null;
        }

        if (!isVecInXZ(hitMaxY)) {
            hitMaxY = null;
        }

        if (!isVecInXY(hitMinZ)) {
            hitMinZ = null;
        }

        if (!isVecInXY(hitMaxZ)) {
            hitMaxZ = null;
        }

        Vec3 closest = null;
        if (hitMinX != null && (closest == null || start.squareDistanceTo(hitMinX) < start.squareDistanceTo(closest))) {
            closest = hitMinX;
        }

        if (hitMaxX != null && (closest == null || start.squareDistanceTo(hitMaxX) < start.squareDistanceTo(closest))) {
            closest = hitMaxX;
        }

        if (hitMinY != null && (closest == null || start.squareDistanceTo(hitMinY) < start.squareDistanceTo(closest))) {
            closest = hitMinY;
        }

        if (hitMaxY != null && (closest == null || start.squareDistanceTo(hitMaxY) < start.squareDistanceTo(closest))) {
            closest = hitMaxY;
        }

        if (hitMinZ != null && (closest == null || start.squareDistanceTo(hitMinZ) < start.squareDistanceTo(closest))) {
            closest = hitMinZ;
        }

        if (hitMaxZ != null && (closest == null || start.squareDistanceTo(hitMaxZ) < start.squareDistanceTo(closest))) {
            closest = hitMaxZ;
        }

        if (closest == null) {
            return null;
        } else {
            int side = -1;
            if (closest == hitMinX) {
                side = 4;
            }

            if (closest == hitMaxX) {
                side = 5;
            }

            if (closest == hitMinY) {
                side = 0;
            }

            if (closest == hitMaxY) {
                side = 1;
            }

            if (closest == hitMinZ) {
                side = 2;
            }

            if (closest == hitMaxZ) {
                side = 3;
            }

            return new HitResult(0, 0, 0, side, closest);
        }
    }

    /**
     * If the other box overlaps this one on Y and Z, limits its X movement so it
     * stops at this box. Args: boundingBox, x
     */
    public double calculateXOffset(AxisAlignedBB other, double offset) {
        if (other.maxY > minY && other.minY < maxY) {
            if (other.maxZ > minZ && other.minZ < maxZ) {

                if (offset > 0.0 && other.maxX <= minX) {
                    double temp = minX - other.maxX;

                    if (temp < offset) {
                        offset = temp;
                    }
                }

                if (offset < 0.0 && other.minX >= maxX) {
                    double temp = maxX - other.minX;

                    if (temp > offset) {
                        offset = temp;
                    }
                }

                return offset;
            } else {
                return offset;
            }
        } else {
            return offset;
        }
    }

    /**
     * If the other box overlaps this one on X and Z, limits its Y movement so it
     * stops at this box. Args: boundingBox, y
     */
    public double calculateYOffset(AxisAlignedBB other, double offset) {
        if (other.maxX > minX && other.minX < maxX) {
            if (other.maxZ > minZ && other.minZ < maxZ) {

                if (offset > 0.0 && other.maxY <= minY) {
                    double temp = minY - other.maxY;

                    if (temp < offset) {
                        offset = temp;
                    }
                }

                if (offset < 0.0 && other.minY >= maxY) {
                    double temp = maxY - other.minY;

                    if (temp > offset) {
                        offset = temp;
                    }
                }

                return offset;
            } else {
                return offset;
            }
        } else {
            return offset;
        }
    }

    /**
     * If the other box overlaps this one on X and Y, limits its Z movement so it
     * stops at this box. Args: boundingBox, z
     */
    public double calculateZOffset(AxisAlignedBB other, double offset) {
        if (other.maxX > minX && other.minX < maxX) {
            if (other.maxY > minY && other.minY < maxY) {

                if (offset > 0.0 && other.maxZ <= minZ) {
                    double temp = minZ - other.maxZ;

                    if (temp < offset) {
                        offset = temp;
                    }
                }

                if (offset < 0.0 && other.minZ >= maxZ) {
                    double temp = maxZ - other.minZ;

                    if (temp > offset) {
                        offset = temp;
                    }
                }

                return offset;
            } else {
                return offset;
            }
        } else {
            return offset;
        }
    }

    /**
     * Returns whether the given bounding box intersects with this one. Args:
     * boundingBox
     */
    public boolean intersects(AxisAlignedBB other) {
        return other.maxX > minX && other.minX < maxX ? (other.maxY > minY && other.minY < maxY
                ? other.maxZ > minZ && other.minZ < maxZ : false) : false;
    }

    /**
     * Offsets the bounding box by the specified coordinates. Args: x, y, z
     */
    public AxisAlignedBB move(double x, double y, double z) {
        minX += x;
        minY += y;
        minZ += z;
        maxX += x;
        maxY += y;
        maxZ += z;
        return this;
    }

    public void setBounds(AxisAlignedBB other) {
        minX = other.minX;
        minY = other.minY;
        minZ = other.minZ;
        maxX = other.maxX;
        maxY = other.maxY;
        maxZ = other.maxZ;
    }

    @Override
    public String toString() {
        return strings[1] + minX + strings[2] + minY + strings[2] + minZ + strings[0] + maxX + strings[2] + maxY
                + strings[2] + maxZ + "";
    }

    static {
        // Each text is unmasked by XOR with a repeating five-value key.
        String[] encoded = { "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            if (chars.length > 0) do {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 19;
                        break;
                    case 1:
                        key = 53;
                        break;
                    case 2:
                        key = 48;
                        break;
                    case 3:
                        key = 119;
                        break;
                    default:
                        key = 81;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            } while (pos < chars.length);
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }
}
